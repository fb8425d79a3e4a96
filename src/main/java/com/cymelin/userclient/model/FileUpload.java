package com.cymelin.userclient.model;

/**
 * The answer of the file upload: the address of the stored file.
 */
public class FileUpload {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
