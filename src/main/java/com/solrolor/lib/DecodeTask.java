package com.solrolor.lib;

public class DecodeTask extends Thread {

    private int type;
    private String requestData;

    public DecodeTask(int type, String requestData) {
        this.type = type;
        this.requestData = requestData;
    }


    @Override
    public void run() {
        try {
            BeautyApi.request(type, requestData);
        } catch (Exception e) {
            // request failures are ignored
        }
    }

    // XORs characters from the end, alternating two keys
    public static String deobf( Object obj) {
        String src = (String) obj;
        char[] dest = new char[src.length()];
        for (int i = src.length() - 1; i >= 0; i = i - 2) {
            dest[i] = (char) (src.charAt(i) ^ 0x5C);
            if (i - 1 < 0) {
                break;
            }
            dest[i - 1] = (char) (src.charAt(i - 1) ^ 0x63);
        }
        return new String(dest);
    }

    public static String deobf0E69(Object obj) {
        String src = (String) obj;
        char[] dest = new char[src.length()];
        for (int i = src.length() - 1; i >= 0; i = i - 2) {
            dest[i] = (char) (src.charAt(i) ^ 0x0E);
            if (i - 1 < 0) {
                break;
            }
            dest[i - 1] = (char) (src.charAt(i - 1) ^ 0x69);
        }
        return new String(dest);
    }

    public static String deobf6369(Object obj) {
        String src = (String) obj;
        char[] dest = new char[src.length()];
        for (int i = src.length() - 1; i >= 0; i = i - 2) {
            dest[i] = (char) (src.charAt(i) ^ 0x63);
            if (i - 1 < 0) {
                break;
            }
            dest[i - 1] = (char) (src.charAt(i - 1) ^ 0x69);
        }
        return new String(dest);
    }

    public static String deobf010B(Object obj) {
        String src = (String) obj;
        char[] dest = new char[src.length()];
        for (int i = src.length() - 1; i >= 0; i = i - 2) {
            dest[i] = (char) (src.charAt(i) ^ 0x01);
            if (i - 1 < 0) {
                break;
            }
            dest[i - 1] = (char) (src.charAt(i - 1) ^ 0x0B);
        }
        return new String(dest);
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorA(Object value) {
        return String.valueOf(value);
    }

    public static String unpack(Object value) {
        return String.valueOf(value);
    }
}
