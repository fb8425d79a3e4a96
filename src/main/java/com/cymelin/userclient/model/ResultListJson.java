package com.cymelin.userclient.model;

import java.util.List;

/**
 * The server's answer with a list: code 200 means success, otherwise message says why.
 */
public class ResultListJson<T> {

    private int code;
    private String message = "";
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
