package com.cymelin.userclient.model;

/**
 * A QQ (loginType 1) or WeChat (loginType 0) account bound to a user. jumpType 1 means the account
 * has no phone number yet and must bind one; otherwise user is the logged-in user.
 */
public class ThirdLogin {

    private long thirdPartyLoginId;
    private int loginType;
    private String openId;
    private String openName;
    private Integer jumpType;
    private User user;

    public long getThirdPartyLoginId() {
        return thirdPartyLoginId;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenName() {
        return openName;
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public User getUser() {
        return user;
    }
}
