package com.cymelin.userclient.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 意见反馈: one entry the user sent, with the time it was sent.
 */
public class Feedback implements Serializable {

    private String content;//反馈内容
    private Date feedbackTime;//反馈时间

    public String getContent() {
        return content;
    }

    public Date getFeedbackTime() {
        return feedbackTime;
    }
}
