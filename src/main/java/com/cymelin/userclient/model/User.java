package com.cymelin.userclient.model;

/**
 * The user as the login APIs return it. The code login wraps the user in the field user; jumpType
 * 1 means the user has no login password yet.
 */
public class User {

    private long userId;
    private String username;
    private String nickname;
    private String mobile;
    private String photo;
    private String password;
    private String mqttPassword;
    private String token;
    private Integer jumpType;
    private User user;

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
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

    public String getPassword() {
        return password;
    }

    public String getMqttPassword() {
        return mqttPassword;
    }

    public String getToken() {
        return token;
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
    }

    public User getUser() {
        return user;
    }
}
