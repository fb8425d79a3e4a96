/*
 * Stands for the camera cloud SDK's entry point (com.videogo.openapi.EZOpenSDK). A plain
 * stand-in, not the vendor's SDK: the camera cloud is a host not served here. For now it has only
 * what MyAppUtils calls; other members come with the camera screens.
 */
package com.videogo.openapi;

public class EZOpenSDK {

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    /** Ends the cloud session; no session is held here, so there is nothing to close. */
    public void logout() {
    }
}
