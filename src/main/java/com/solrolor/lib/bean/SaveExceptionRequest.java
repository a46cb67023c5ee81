/*
 * Request bean that reports an error message together with app and device details. Gson serialises
 * it using the field names, except for packageX.
 */
package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

public class SaveExceptionRequest {
    private int appvercode;
    private int chanleid;
    /**
     * package is a Java keyword, so the field is named packageX and this annotation keeps the JSON
     * key as package.
     */
    @SerializedName("package")
    private String packageX;
    private String ver;
    private String androidvercode;
    private String model;
    private String uniqueid;
    private String machinemac;
    private String imei;
    /**
     * type is a plain int with no values defined in the shown code, and it is sent as 0 when left
     * unset.
     */
    private int type;
    private String md5;
    /**
     * errormsg is stored as given, with no length limit or trimming.
     */
    private String errormsg;
    public String getAndroidvercode() {
        return androidvercode;
    }
    public int getAppvercode() {
        return appvercode;
    }
    public int getChanleid() {
        return chanleid;
    }
    public String getErrormsg() {
        return errormsg;
    }
    public String getImei() {
        return imei;
    }
    public String getMachinemac() {
        return machinemac;
    }
    public String getMd5() {
        return md5;
    }
    public String getModel() {
        return model;
    }
    public String getPackageX() {
        return packageX;
    }
    public int getType() {
        return type;
    }
    public String getUniqueid() {
        return uniqueid;
    }
    public String getVer() {
        return ver;
    }
    public void setAndroidvercode(String androidvercode) {
        this.androidvercode = androidvercode;
    }
    public void setAppvercode(int appvercode) {
        this.appvercode = appvercode;
    }
    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }
    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }
    public void setImei(String imei) {
        this.imei = imei;
    }
    public void setMachinemac(String machinemac) {
        this.machinemac = machinemac;
    }
    public void setMd5(String md5) {
        this.md5 = md5;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }
    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Returns String.valueOf of the argument, so null gives "null".
     */
    public static String decode(Object value) {
        return String.valueOf(value);
    }
}
