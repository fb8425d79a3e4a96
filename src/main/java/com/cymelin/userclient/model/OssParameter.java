/*
 * Read-only holder of object-storage access: a key id with its secret, plus the endpoint and
 * bucket that locate the storage.
 */
package com.cymelin.userclient.model;

/**
 * The object-storage credentials and place that OssParameterInfo keeps.
 */
public class OssParameter {

    /**
     * There is no constructor or setter here, so every field stays null until set from outside.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String endPoint;
    private String bucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getBucketName() {
        return bucketName;
    }
}
