/*
 * Holds one shared gallery list for the process. getItems builds it lazily from FilterListFactory,
 * and clearItems drops it so the next getItems builds a fresh list with fresh selection flags.
 * selectItem and getItem work on whatever list is loaded.
 */
package com.com.wechat.special.lib;

import java.util.List;

public class GalleryState {

    private List<GalleryItem> items = null;
    private static GalleryState instance = null;


    public static GalleryState getInstance() {
        if (instance == null) {
            instance = new GalleryState();
        }
        return instance;
    }

    public List<GalleryItem> getItems(){
        if(items == null){
            items =  loadItems();
        }
        return items;
    }


    /**
     * Needs getItems to have run first, otherwise items is null. An index outside the list throws
     * after every item has already been deselected.
     */
    public void selectItem(int selectPos) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = false;
        }
        items.get(selectPos).selected = true;
    }

    public GalleryItem getItem(int position) {
        try {
            return items.get(position);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    public void clearItems(){
        items = null;
    }

    public List<GalleryItem> loadItems(){
       return FilterListFactory.buildGalleryItems();
    }
}
