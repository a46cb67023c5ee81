/*
 * Request bean for another file-related call. With no @SerializedName annotations, Gson's default
 * naming uses the field names as written, including the spelling chanleid. Four static two-key XOR
 * string transforms and two String.valueOf wrappers sit alongside the plain accessors.
 */
package com.solrolor.lib.bean;

public class GetOtherfileRequest {
    private String uniqueid;
    private String imei;
    private String md5;
    /**
     * The int fields chanleid, appvercode and ftype default to 0 and are always written, while
     * unset String fields are left out by a default Gson instance.
     */
    private int chanleid;
    private int appvercode;
    private String androidid;
    private String packagename;
    private String model;
    private String brand;
    /**
     * The shown code gives no meaning to ftype values; it stores whatever int the caller sets.
     */
    private int ftype;
    private String svername;
    // Decodes a string by XOR-ing its characters from the end with two alternating keys
    public static String xorDecodeKeyA(Object obj) {
        // Casting first means a non-String argument fails with ClassCastException before any
        // characters are read.
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x56;
        int firstKey = 0x31;
        // Characters are taken from the end in pairs: firstKey for the last index, secondKey for
        // the one before. With an odd length, index 0 also uses firstKey.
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
        int secondKey = 0x35;
        int firstKey = 0x2e;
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
        int secondKey = 9;
        int firstKey = 0x74;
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
    public static String xorDecodeKeyD(Object obj) {
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x7c;
        int firstKey = 0x32;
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
    public int getAppvercode() {
        return appvercode;
    }
    public String getBrand() {
        return brand;
    }
    public int getChanleid() {
        return chanleid;
    }
    public int getFtype() {
        return ftype;
    }
    public String getImei() {
        return imei;
    }
    public String getMd5() {
        return md5;
    }
    public String getModel() {
        return model;
    }
    public String getUniqueid() {
        return uniqueid;
    }
    public String getPackagename() {
        return packagename;
    }
    public String getSvername() {
        return svername;
    }
    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }
    public void setAppvercode(int appvercode) {
        this.appvercode = appvercode;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }
    public void setFtype(int ftype) {
        this.ftype = ftype;
    }
    public void setImei(String imei) {
        this.imei = imei;
    }
    public void setMd5(String md5) {
        this.md5 = md5;
    }
    public void setModel(String model) {
        this.model = model;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }
    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
    public void setSvername(String svername) {
        this.svername = svername;
    }

    /**
     * Returns String.valueOf of the argument unchanged, so null becomes "null".
     */
    public static String decodeText(Object value) {
        return String.valueOf(value);
    }

    /**
     * Behaves exactly like decodeText.
     */
    public static String decode(Object value) {
        return String.valueOf(value);
    }
}
