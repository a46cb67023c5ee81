package com.solrolor.lib;

/** The device's local record of its order (kept by PayDataLoader): owner id, price type, end time. */
public class PayData {
    public String uniqueId;
    public int priceType;
    public long payTime;

    public PayData() {
    }

    public PayData(String uniqueId, int priceType, long payTime) {
        this.uniqueId = uniqueId;
        this.priceType = priceType;
        this.payTime = payTime;
    }
}
