/*
 * Holds the look and behaviour settings for a BubbleSeekBar as a fluent builder and hands itself
 * to that bar through apply(). Setters return this so calls chain, and the size setters convert
 * their dp or sp argument to pixels at set time, so the fields and getters hold pixels. A few
 * setters write more than one field, so the order of calls decides the final values. The class
 * also carries static helpers that XOR string characters with alternating keys.
 */
package com.wechat.beauty.app.dialog.seekbar;

import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;

public class SeekBarConfig {
    /**
     * Package-private so classes in this package can read the values directly without the getters.
     */
    int max;
    private BubbleSeekBar seekBar;
    int thumbColor;
    int bubbleOffset;

    int trackSize;
    int sectionCount;
    int trackColor;

    int bubbleColor;
    int textSize;
    int bubbleTextSize;

    int thumbSize;
    int bubbleTextColor;

    boolean highlightTrack;
    boolean thumbTextEnabled;
    boolean showSectionMark;
    boolean showBubble;
    boolean reverse;
    boolean alwaysShowBubble;
    boolean autoAdjustSection;
    boolean showSectionText;
    boolean forceSection;
    int sectionColor;
    int secondTrackSize;

    int sectionTextColor;
    float sectionScale;

    int sectionTextSize;
    float sectionOffset;

    float alpha;

    int textColor;
    int sectionWidth;


    SeekBarConfig(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    // Decodes a string by XOR-ing its characters from the end, alternating keys 0x63 and 4
    public static String xorDecode63(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int next;
        for (int index = length - 1; index >= 0; index = next - 1) {
            char decoded = (char) (text.charAt(index) ^ 0x63);
            next = index - 1;
            chars[index] = decoded;
            if (next < 0) {
                break;
            }
            chars[next] = (char) (text.charAt(next) ^ 4);
        }
        return new String(chars);
    }

    // Decodes a string by XOR-ing its characters from the end, alternating keys 0x6b and 0x59
    public static String xorDecode6b(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int next;
        for (int index = length - 1; index >= 0; index = next - 1) {
            char decoded = (char) (text.charAt(index) ^ 0x6b);
            next = index - 1;
            chars[index] = decoded;
            if (next < 0) {
                break;
            }
            chars[next] = (char) (text.charAt(next) ^ 0x59);
        }
        return new String(chars);
    }

    // Decodes a string by XOR-ing its characters from the end, alternating keys 0x6f and 0x17
    public static String xorDecode6f(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            chars[index] = (char) (current ^ 0x6f);
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0x17);
        }
        return new String(chars);
    }

    // Decodes a string by XOR-ing its characters from the end, alternating keys 0x3c and 0x34
    public static String xorDecode3c(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            chars[index] = (char) (current ^ 0x3c);
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0x34);
        }
        return new String(chars);
    }

    public int getMax() {
        return max;
    }

    public SeekBarConfig setMax(@IntRange(from = 1) int max) {
        this.max = max;
        return this;
    }

    public SeekBarConfig setThumbColor(@ColorInt int thumbColor) {
        this.thumbColor = thumbColor;
        return this;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public int getBubbleOffset() {
        return bubbleOffset;
    }

    public SeekBarConfig setBubbleOffset(int bubbleOffset) {
        // Stored in pixels, so getBubbleOffset() returns the converted value, not the dp passed
        // in; at density 2 a value of 10 reads back as 20.
        this.bubbleOffset = DimensionUtils.dpToPx(bubbleOffset);
        return this;
    }

    public int getBubbleTextColor() {
        return bubbleTextColor;
    }

    public SeekBarConfig setBubbleTextColor(@ColorInt int bubbleTextColor) {
        this.bubbleTextColor = bubbleTextColor;
        return this;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public SeekBarConfig setSectionCount(@IntRange(from = 1) int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public SeekBarConfig setTrackColor(@ColorInt int trackColor) {
        this.trackColor = trackColor;
        return this;
    }

    public int getBubbleTextSize() {
        return bubbleTextSize;
    }

    public SeekBarConfig setBubbleTextSize(int bubbleTextSize) {
        // Converted at call time, so a later change to the system font scale does not update the
        // stored size.
        this.bubbleTextSize = DimensionUtils.spToPx(bubbleTextSize);
        return this;
    }

    public int getTrackSize() {
        return trackSize;
    }

    public SeekBarConfig setTrackSize(int trackSize) {
        this.trackSize = DimensionUtils.dpToPx(trackSize);
        return this;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public SeekBarConfig setBubbleColor(@ColorInt int bubbleColor) {
        this.bubbleColor = bubbleColor;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public SeekBarConfig setTextSize(int textSize) {
        this.textSize = DimensionUtils.spToPx(textSize);
        return this;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public SeekBarConfig setThumbSize(int thumbSize) {
        this.thumbSize = DimensionUtils.dpToPx(thumbSize);
        return this;
    }

    public boolean isHighlightTrack() {
        return highlightTrack;
    }

    /**
     * Like the other enable methods it only sets its flag to true; no method in this class clears
     * one once set.
     */
    public SeekBarConfig enableHighlightTrack() {
        this.highlightTrack = true;
        return this;
    }

    public boolean isThumbTextEnabled() {
        return thumbTextEnabled;
    }

    public SeekBarConfig enableShowThumbText() {
        this.thumbTextEnabled = true;
        return this;
    }

    public boolean isReverse() {
        return reverse;
    }

    public SeekBarConfig enableReverse() {
        this.reverse = true;
        return this;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public SeekBarConfig enableShowBubble() {
        this.showBubble = true;
        return this;
    }

    public boolean isAlwaysShowBubble() {
        return alwaysShowBubble;
    }

    public SeekBarConfig enableAlwaysShowBubble() {
        this.alwaysShowBubble = true;
        return this;
    }

    public boolean isShowSectionMark() {
        return showSectionMark;
    }

    public SeekBarConfig enableShowSectionMark() {
        this.showSectionMark = true;
        return this;
    }

    public int getSectionColor() {
        return sectionColor;
    }

    public SeekBarConfig setSectionColor(@ColorInt int sectionColor) {
        this.sectionColor = sectionColor;
        return this;
    }

    public int getSectionWidth() {
        return sectionWidth;
    }

    public SeekBarConfig setSectionWidth(int sectionWidth) {
        // Stored as passed, without the dp conversion that the other size setters apply.
        this.sectionWidth = sectionWidth;
        return this;
    }

    public boolean isAutoAdjustSection() {
        return autoAdjustSection;
    }

    public SeekBarConfig enableAutoAdjustSection() {
        this.autoAdjustSection = true;
        return this;
    }

    public int getSecondTrackSize() {
        return secondTrackSize;
    }

    public SeekBarConfig setSecondTrackSize(int secondTrackSize) {
        this.secondTrackSize = DimensionUtils.dpToPx(secondTrackSize);
        return this;
    }

    public boolean isShowSectionText() {
        return showSectionText;
    }

    public SeekBarConfig enableForceSection() {
        this.forceSection = true;
        return this;
    }

    public SeekBarConfig showSectionText() {
        this.showSectionText = true;
        return this;
    }

    public boolean isForceSection() {
        return forceSection;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getSectionTextColor() {
        return sectionTextColor;
    }

    public SeekBarConfig setSectionTextColor(@ColorInt int sectionTextColor) {
        // Also overwrites sectionColor, so call setSectionColor afterwards if the marks need a
        // different colour from the section text.
        this.sectionTextColor = this.sectionColor = sectionTextColor;
        return this;
    }

    public SeekBarConfig setAllColors(@ColorInt int color) {
        // Sets four colours but leaves trackColor, sectionColor and sectionTextColor unchanged.
        this.textColor = color;
        this.thumbColor = color;
        this.bubbleColor = color;
        this.bubbleTextColor = color;
        return this;
    }

    public int getSectionTextSize() {
        return sectionTextSize;
    }

    public SeekBarConfig setSectionTextSize(int sectionTextSize) {
        this.sectionTextSize = DimensionUtils.spToPx(sectionTextSize);
        return this;
    }

    public float getSectionScale() {
        return sectionScale;
    }

    public SeekBarConfig setSectionScale(float sectionScale) {
        this.sectionScale = sectionScale;
        // Because alpha is overwritten too, call setAlpha after this when alpha must differ.
        this.alpha = sectionScale; // share same value
        return this;
    }

    public float getSectionOffset() {
        return sectionOffset;
    }

    public SeekBarConfig setSectionOffset(float sectionOffset) {
        this.sectionOffset = sectionOffset;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public SeekBarConfig setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public void apply() {
        // The seek bar receives nothing until this runs, so changes made after apply() need
        // another call.
        seekBar.applyConfig(this);
    }

    public static String decode(Object value) {
        // Returns the argument's string form; a null argument becomes the text "null".
        return String.valueOf(value);
    }

    public static String decodeStringA(Object value) {
        // Behaves exactly like decode().
        return String.valueOf(value);
    }
}
