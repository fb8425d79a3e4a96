package com.cymelin.userclient.model.smart;

/**
 * A member of a smart-home house. memberType 1 is the house owner; homeowner is set by the screen
 * when the user looking at the list owns the house.
 */
public class HouseUser {

    private long userId;
    private String nickname;
    private String mobile;
    private String photo;
    private int memberType;
    private boolean homeowner;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public int getMemberType() {
        return memberType;
    }

    public boolean isHomeowner() {
        return homeowner;
    }

    public void setHomeowner(boolean homeowner) {
        this.homeowner = homeowner;
    }
}
