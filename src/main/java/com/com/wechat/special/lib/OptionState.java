/*
 * Keeps one shared list of OptionItem objects for the process. It is built on the first getItems
 * call by FilterListFactory.buildSelectableItemsWithDefault and rebuilt after clearItems, which
 * also discards the current selection. selectItem clears every flag and then sets exactly one, and
 * it throws if the list has not been loaded.
 */
package com.com.wechat.special.lib;

import java.util.List;

public class OptionState {

    private List<OptionItem> items = null;
    private static OptionState instance = null;


    public static OptionState getInstance() {
        if (instance == null) {
            instance = new OptionState();
        }
        return instance;
    }

    public void selectItem(int selectPos) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = false;
        }
        items.get(selectPos).selected = true;
    }

    public OptionItem getItem(int position) {
        try {
            return items.get(position);
        } catch (Exception ex) {
            // An out-of-range position, or a call before getItems, is logged and returns null
            // rather than throwing.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 获取选项列表
     */
    public List<OptionItem> getItems() {
        if(items == null) {
            items = FilterListFactory.buildSelectableItemsWithDefault();
        }
        return items;
    }

    /**
     * 置空
     */
    public void clearItems(){
        items = null;
    }
}
