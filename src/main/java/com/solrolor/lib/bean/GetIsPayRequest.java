/*
 * Request bean whose fields are filled through setters and turned into JSON by Gson. Every field
 * carries a @SerializedName, so the JSON keys stay fixed even if a Java field is renamed. It also
 * holds four static two-key XOR string transforms that no other member of the class calls.
 */
package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

public class GetIsPayRequest {
    /**
     * Each key below equals its field name, so renaming a field without updating its annotation
     * leaves the JSON unchanged.
     */
    @SerializedName("packagename")
    private String packagename;
    /**
     * vercode is a number in the JSON, while every other field here is a string.
     */
    @SerializedName("vercode")
    private int vercode;
    @SerializedName("pkey")
    private String pkey;
    @SerializedName("uniqueid")
    private String uniqueid;
    @SerializedName("imei")
    private String imei;

    @SerializedName("token")
    private String token;
    /**
     * The key is spelled channelid and holds a String, unlike the int chanleid field in the other
     * request beans.
     */
    @SerializedName("channelid")
    private String channelid;
    @SerializedName("androidid")
    private String androidid;
    @SerializedName("androidvername")
    private String androidvername;
    @SerializedName("uid")
    private String uid;
    @SerializedName("model")
    private String model;
    @SerializedName("brand")
    private String brand;
    /**
     * This key keeps its mixed case exactly as written; Gson does not lower-case it.
     */
    @SerializedName("prepayId")
    private String prepayId;
    // Decodes a string by XOR-ing its characters from the end with two alternating keys
    public static String xorDecodeKeyA(Object obj) {
        // A non-String argument throws ClassCastException, and null throws NullPointerException
        // when its length is read.
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x71;
        int firstKey = 0x21;
        // Two characters are processed per pass, working from the end: the last index takes
        // firstKey and the one before it secondKey. For a length of 4, indices 3 and 1 use
        // firstKey and indices 2 and 0 use secondKey. XOR-ing again with the same keys gives back
        // the input.
        for (int i = l - 1; i >= 0; i--) {
            c[i] = (char) (s.charAt(i) ^ firstKey);
            i--;
            if (i >= 0) {
                c[i] = (char) (s.charAt(i) ^ secondKey);
            }
        }
        return new String(c);
    }
    /**
     * Same scheme as xorDecodeKeyA, differing only in its key pair.
     */
    public static String xorDecodeKeyB(Object obj) {
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x26;
        int firstKey = 0x7b;
        for (int i = l - 1; i >= 0; i--) {
            c[i] = (char) (s.charAt(i) ^ firstKey);
            i--;
            if (i >= 0) {
                c[i] = (char) (s.charAt(i) ^ secondKey);
            }
        }
        return new String(c);
    }
    /**
     * Same scheme as xorDecodeKeyA, differing only in its key pair.
     */
    public static String xorDecodeKeyC(Object obj) {
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x4b;
        int firstKey = 0x5a;
        for (int i = l - 1; i >= 0; i--) {
            c[i] = (char) (s.charAt(i) ^ firstKey);
            i--;
            if (i >= 0) {
                c[i] = (char) (s.charAt(i) ^ secondKey);
            }
        }
        return new String(c);
    }
    /**
     * Same scheme as xorDecodeKeyA with its own key pair, whose two values differ only in the
     * lowest bit.
     */
    public static String xorDecodeKeyD(Object obj) {
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x3d;
        int firstKey = 0x3c;
        for (int i = l - 1; i >= 0; i--) {
            c[i] = (char) (s.charAt(i) ^ firstKey);
            i--;
            if (i >= 0) {
                c[i] = (char) (s.charAt(i) ^ secondKey);
            }
        }
        return new String(c);
    }
    public String getAndroidid() {
        return androidid;
    }
    public String getAndroidvername() {
        return androidvername;
    }
    public String getBrand() {
        return brand;
    }
    public String getChannelid() {
        return channelid;
    }
    public String getImei() {
        return imei;
    }
    public String getModel() {
        return model;
    }
    public String getPackagename() {
        return packagename;
    }
    public String getPkey() {
        return pkey;
    }
    public String getPrepayId() {
        return prepayId;
    }
    public String getToken() {
        return token;
    }
    public String getUid() {
        return uid;
    }
    public String getUniqueid() {
        return uniqueid;
    }
    /**
     * vercode is a primitive int, so an unset value serialises as 0 rather than being omitted.
     */
    public int getVercode() {
        return vercode;
    }
    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }
    public void setAndroidvername(String androidvername) {
        this.androidvername = androidvername;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }
    public void setImei(String imei) {
        this.imei = imei;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
    public void setPkey(String pkey) {
        this.pkey = pkey;
    }
    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }
    public void setVercode(int vercode) {
        this.vercode = vercode;
    }
}
