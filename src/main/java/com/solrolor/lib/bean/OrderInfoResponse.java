/*
 * Response bean for order information, read by callers such as OrderInfoJsonBuilder, which
 * compares its pricetype and endtime with saved pay data. Several fields carry initial values.
 * Because the class keeps the implicit no-argument constructor, Gson runs those initialisers
 * first, so a key missing from the JSON keeps its default instead of becoming 0. It also nests
 * PayinfoBean entries and carries four static two-key XOR transforms and four String.valueOf
 * wrappers.
 */
package com.solrolor.lib.bean;

import java.util.List;

public class OrderInfoResponse {
    /**
     * endtime stays 0 when absent. In OrderInfoJsonBuilder, payTime minus 0 then usually exceeds
     * 86400000, which makes isf 1 when pricetype is outside the 1/4 group.
     */
    private long endtime = 0;
    private int sufacetype = 0;
    private int paytype;
    private String enddate;
    private int status;
    private int imlogin = 0;
    private int beautytype = 0;
    /**
     * The capitalised field name means that, with Gson's default naming, the JSON key must be
     * IsFree, not isfree.
     */
    private int IsFree;
    private String pkinfo;
    /**
     * isfix and ispop default to 1, not 0, when the response omits them.
     */
    private int isfix = 1;
    private int ispop = 1;
    private int isone;
    private int isbeauty = 0;
    private int ishh;
    private long mfday;
    private int armtype;
    private int minver = 0;
    /**
     * maxver defaults to -1 and minver to 0 when those keys are absent.
     */
    private int maxver = -1;
    private int useser = 0;
    /**
     * islogin defaults to -1, while imlogin defaults to 0.
     */
    private int islogin = -1;

    // Decodes a string by XOR-ing its characters from the end with two alternating keys
    public static String xorDecodeKeyA(Object obj) {
        // A non-String argument throws ClassCastException; null throws NullPointerException.
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x12;
        int firstKey = 0x15;
        // Works back from the end two characters at a time: the last index takes firstKey and the
        // one before it secondKey. For a length of 5, indices 4, 2 and 0 use firstKey and indices
        // 3 and 1 use secondKey.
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
        int secondKey = 0x4c;
        int firstKey = 0x53;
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
        int secondKey = 0x44;
        int firstKey = 0x31;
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
        int secondKey = 0x3f;
        int firstKey = 0x28;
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
     * Has no initialiser, so it is null when the JSON has no payinfo array; callers must check
     * before iterating.
     */
    private List<PayinfoBean> payinfo;
    /**
     * OrderInfoJsonBuilder treats values 1 and 4 as one group and every other value as the second
     * group when comparing this with the saved pay data.
     */
    private int pricetype;
    /**
     * isf has no initialiser and reads 0 when absent.
     */
    private int isf;
    public int getArmtype() {
        return armtype;
    }
    public int getBeautytype() {
        return beautytype;
    }
    public String getEnddate() {
        return enddate;
    }
    /**
     * Returned as a long and subtracted from the saved payTime in OrderInfoJsonBuilder.
     */
    public long getEndtime() {
        return endtime;
    }
    public int getImlogin() {
        return imlogin;
    }
    public int getIsFree() {
        return IsFree;
    }
    public int getIsbeauty() {
        return isbeauty;
    }
    public int getIsf() {
        return isf;
    }
    public int getIsfix() {
        return isfix;
    }
    public int getIshh() {
        return ishh;
    }

    public int getIslogin() {
        return islogin;
    }
    public int getIsone() {
        return isone;
    }
    public int getIspop() {
        return ispop;
    }
    public int getMaxver() {
        return maxver;
    }

    public long getMfday() {
        return mfday;
    }

    public int getMinver() {
        return minver;
    }
    /**
     * Returns the stored list itself, so changes made through it show up in this response.
     */
    public List<PayinfoBean> getPayinfo() {
        return payinfo;
    }
    public int getPaytype() {
        return paytype;
    }
    public String getPkinfo() {
        return pkinfo;
    }
    public int getPricetype() {
        return pricetype;
    }
    public int getStatus() {
        return status;
    }
    public int getSufacetype() {
        return sufacetype;
    }
    public int getUseser() {
        return useser;
    }
    public void setArmtype(int armtype) {
        this.armtype = armtype;
    }
    public void setBeautytype(int beautytype) {
        this.beautytype = beautytype;
    }
    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }
    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
    public void setImlogin(int imlogin) {
        this.imlogin = imlogin;
    }
    public void setIsFree(int isFree) {
        this.IsFree = isFree;
    }
    public void setIsbeauty(int isbeauty) {
        this.isbeauty = isbeauty;
    }
    public void setIsf(int isf) {
        this.isf = isf;
    }
    public void setIsfix(int isfix) {
        this.isfix = isfix;
    }
    public void setIshh(int ishh) {
        this.ishh = ishh;
    }
    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }
    public void setIsone(int isone) {
        this.isone = isone;
    }
    public void setIspop(int ispop) {
        this.ispop = ispop;
    }
    public void setMaxver(int maxver) {
        this.maxver = maxver;
    }
    public void setMfday(long mfday) {
        this.mfday = mfday;
    }
    public void setMinver(int minver) {
        this.minver = minver;
    }
    public void setPayinfo(List<PayinfoBean> payinfo) {
        this.payinfo = payinfo;
    }
    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }
    public void setPkinfo(String pkinfo) {
        this.pkinfo = pkinfo;
    }
    public void setPricetype(int pricetype) {
        this.pricetype = pricetype;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setSufacetype(int sufacetype) {
        this.sufacetype = sufacetype;
    }
    public void setUseser(int useser) {
        this.useser = useser;
    }
    /**
     * One entry of the payinfo list. It has no no-argument constructor, so every field is set
     * either through the six-argument constructor or by Gson directly.
     */
    public static class PayinfoBean {
        private String name;
        private int type;
        private String price;
        private int t1;
        private int t2;
        private String memo;
        /**
         * Arguments are stored as given with no checks, so nulls and any int values are accepted.
         */
        public PayinfoBean(String name, int type, String price, int t1, int t2, String memo) {
            this.name = name;
            this.type = type;
            this.price = price;
            this.t1 = t1;
            this.t2 = t2;
            this.memo = memo;
        }
        public String getMemo() {
            return memo;
        }
        public String getName() {
            return name;
        }
        public String getPrice() {
            return price;
        }
        public int getT1() {
            return t1;
        }
        public int getT2() {
            return t2;
        }
        public int getType() {
            return type;
        }
        public void setMemo(String memo) {
            this.memo = memo;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public void setT1(int t1) {
            this.t1 = t1;
        }
        public void setT2(int t2) {
            this.t2 = t2;
        }
        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Returns String.valueOf of the argument, so null gives "null".
     */
    public static String convert(Object value) {
        return String.valueOf(value);
    }

    /**
     * Same pass-through as convert.
     */
    public static String decode(Object value) {
        return String.valueOf(value);
    }

    /**
     * Same pass-through as convert.
     */
    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    /**
     * Same pass-through as convert.
     */
    public static String decodeText(Object value) {
        return String.valueOf(value);
    }
}
