/*
 * Stands in for the camera cloud SDK's ErrorInfo (com.videogo.errorlayer; the camera cloud is a
 * host not served here): what went wrong, as a code and texts.
 */
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String moduleCode = "";
    public String description;
    public String sulution = "";

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
