package com.cymelin.userclient.model.ys;

import java.io.Serializable;

/**
 * Camera-cloud access token for one camera (looked up by the camera's trust id).
 */
public class YsAuthorization implements Serializable {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
