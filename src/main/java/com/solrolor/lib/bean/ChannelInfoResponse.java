package com.solrolor.lib.bean;

/** Channel info from the backend: notice text, memo (type 0 hide, 1 show, 2 free demo, 3 share to unlock) and share data. */
public class ChannelInfoResponse {
    private int status;
    private String content;
    private int memotype;
    private String memotext;
    private String shareurl;
    private String sharedata;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public int getMemotype() {
        return memotype;
    }

    public String getMemotext() {
        return memotext;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getSharedata() {
        return sharedata;
    }
}
