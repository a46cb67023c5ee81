/*
 * Keeps one shared, lazily built list of selectable channels and marks one entry of it as
 * selected. The list comes from FilterListFactory on the first getChannels call, so getChannels
 * must run before select or getChannel use it.
 */
package com.com.wechat.special.lib;

import java.util.List;

public class PayChannelManager {
    private static PayChannelManager sInstance;
    private List<OptionItem> channels = null;

    public static PayChannelManager getInstance() {
        if (sInstance == null) {
            sInstance = new PayChannelManager();
        }
        return sInstance;
    }

    public void select(int index) {
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).selected=false;
        }
        channels.get(index).selected=true;
    }

    /**
     * An out-of-range index, or a list not yet built, is caught here, and the method returns null
     * instead of throwing.
     */
    public OptionItem getChannel(int index) {
        try {
            return channels.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<OptionItem> getChannels() {
        if (channels == null) {
            channels = FilterListFactory.buildSelectableItems();
        }
        return channels;
    }

}
