/*
 * Request bean for sending user feedback text and contact details along with app and device
 * fields. It also has isf, baktime and bakid, under the same names OrderInfoJsonBuilder fills on
 * OrderInfoRequest. With no annotations, Gson uses the field names as keys.
 */
package com.solrolor.lib.bean;

public class UserFeedbackRequest {
    private String packagename;
    private int vercode;
    private String uniqueid;
    private String imei;
    private String md5;
    private int chanleid;
    private String androidver;
    private String model;
    private String contactinfo;
    private String content;
    /**
     * isf stays 0 unless a caller sets it.
     */
    private int isf;
    /**
     * baktime is a long, so it can hold -1 as well as a full time value without overflow.
     */
    private long baktime;
    /**
     * bakid is null until set and is then omitted by a default Gson instance, unlike the empty
     * string OrderInfoJsonBuilder sends.
     */
    private String bakid;

    public String getAndroidver() {
        return androidver;
    }

    public String getBakid() {
        return bakid;
    }

    public long getBaktime() {
        return baktime;
    }

    public int getChanleid() {
        return chanleid;
    }

    public String getContactinfo() {
        return contactinfo;
    }

    public String getContent() {
        return content;
    }

    public String getImei() {
        return imei;
    }

    public int getIsf() {
        return isf;
    }

    public String getMd5() {
        return md5;
    }

    public String getModel() {
        return model;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public int getVercode() {
        return vercode;
    }

    public void setAndroidver(String androidver) {
        this.androidver = androidver;
    }

    public void setBakid(String bakid) {
        this.bakid = bakid;
    }

    public void setBaktime(long baktime) {
        this.baktime = baktime;
    }

    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }

    public void setContactinfo(String contactinfo) {
        this.contactinfo = contactinfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsf(int isf) {
        this.isf = isf;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    /**
     * vercode is an int here, while androidver is kept as a String.
     */
    public void setVercode(int vercode) {
        this.vercode = vercode;
    }
}
