// Stand-in for the Pangle (bytedance open ad SDK) AdSlot: only the members the app calls. Ads are not rebuilt.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private boolean supportDeepLink;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
