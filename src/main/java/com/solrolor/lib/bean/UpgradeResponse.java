package com.solrolor.lib.bean;

/** Upgrade info from the backend; stored whole, isupgrade 1 = a newer version is out. */
public class UpgradeResponse {
    private int status;
    private int isupgrade;
    private int vercode;
    private String url;
    private String content;

    public int getStatus() {
        return status;
    }

    public int getIsupgrade() {
        return isupgrade;
    }

    public int getVercode() {
        return vercode;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
