package com.solrolor.lib.pay;

/**
 * The pay, share and sign-in keys of the third-party platforms. None of them is built in, so each
 * is a setting (a system property) that is empty unless the one who runs the app sets it; with an empty key
 * the channel that needs it reports failure and nothing is paid.
 */
public class PayConfig {
    /** The messenger's app id for pay (WXAPIFactory, WXPayEntryActivity). */
    public static final String APP_ID = System.getProperty("beauty.pay.wx.appid", "");
    /** The merchant id of the messenger's pay. */
    public static final String PARTNER_ID = System.getProperty("beauty.pay.wx.partnerid", "");
    /** The pay SDK's app id and its two private keys (RSA2, RSA), used by AliPayHelper. */
    public static final String ALIPAY_APP_ID = System.getProperty("beauty.pay.alipay.appid", "");
    public static final String ALIPAY_RSA2_PRIVATE = System.getProperty("beauty.pay.alipay.rsa2", "");
    public static final String ALIPAY_RSA_PRIVATE = System.getProperty("beauty.pay.alipay.rsa", "");
    /** Share and sign-in keys (the other version's MainActivity). */
    public static final String WEIXIN_APP_ID = System.getProperty("beauty.share.wx.appid", "");
    public static final String WEIXIN_SECRET = System.getProperty("beauty.share.wx.secret", "");
    public static final String QQ_APP_ID = System.getProperty("beauty.share.qq.appid", "");
    public static final String QQ_KEY = System.getProperty("beauty.share.qq.key", "");
}
