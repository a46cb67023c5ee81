package com.solrolor.lib.bean;

/** Answer to a feedback: status 0 = received. */
public class UserFeedbackResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
