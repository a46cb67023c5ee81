package com.solrolor.lib.bean;

/** The order that AliPayHelper sends with a purchase: the error report's device fields, plus the user id. */
public class SaveOrderRequest extends SaveExceptionRequest {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
