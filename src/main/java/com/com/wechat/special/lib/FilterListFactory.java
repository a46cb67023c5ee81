package com.com.wechat.special.lib;

import java.util.ArrayList;
import java.util.List;

/** Builds the option and gallery lists; also holds decoders of hidden strings, each handing its argument back. */
public class FilterListFactory {

    // No option or gallery entries are configured anywhere in the app, so the lists start empty.
    public static List<OptionItem> buildSelectableItems() {
        return new ArrayList<>();
    }

    /** The options with the first one chosen. */
    public static List<OptionItem> buildSelectableItemsWithDefault() {
        List<OptionItem> items = buildSelectableItems();
        if (!items.isEmpty()) {
            items.get(0).selected = true;
        }
        return items;
    }

    public static List<GalleryItem> buildGalleryItems() {
        return new ArrayList<>();
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairB(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairD(Object value) {
        return String.valueOf(value);
    }

    public static String unscramble(Object value) {
        return String.valueOf(value);
    }
}
