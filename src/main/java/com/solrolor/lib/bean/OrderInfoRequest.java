/*
 * A write-only request body: every field has a setter and none has a getter, so the object is only
 * read when it is serialized whole. A field that is never set goes out as its default, null for
 * strings and 0 for numbers.
 */
package com.solrolor.lib.bean;

/**
 * The order-info request body (OrderInfoJsonBuilder): device fields, plus the device's local
 * order record (bakid, baktime; isf = 1 when it disagrees with the cached order).
 */
public class OrderInfoRequest {
    private String packagename;
    private int vercode;
    private String uniqueid;
    private String imei;
    private int chanleid;
    private String androidver;
    private String model;
    private String md5;
    private String brand;
    private String svername;
    /**
     * The two backup fields hold the local order record only when the builder sets them; otherwise
     * they go out as null and 0.
     */
    private String bakid;
    private long baktime;
    /**
     * Left unset, isf goes out as 0, the agreeing case, so only an explicit 1 marks a
     * disagreement.
     */
    private int isf;

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }

    public void setAndroidver(String androidver) {
        this.androidver = androidver;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSvername(String svername) {
        this.svername = svername;
    }

    public void setBakid(String bakid) {
        this.bakid = bakid;
    }

    public void setBaktime(long baktime) {
        this.baktime = baktime;
    }

    public void setIsf(int isf) {
        this.isf = isf;
    }
}
