/*
 * Integer codes read by AnimatedPageTransformer and its builder: orientations for moving stacked
 * pages, effects for front pages, and NO_VALUE as the default direction.
 */
package com.wechat.beauty.app.dialog.viewpager;

/**
 * 转换常数 页面转换器常数
 */
public class TransformConstants {
    public static final int INVALID = -2;
    //无值常数
    public static final int NO_VALUE = -1;

    public static final int ORIENTATION_LEFT = 1;
    public static final int ORIENTATION_UP = 2;
    public static final int ORIENTATION_RIGHT = 3;
    public static final int ORIENTATION_DOWN = 4;

    /**
     * The diagonal codes pair a horizontal with a vertical shift; they share one switch with the
     * four orientations, so their values must differ from those.
     */
    public static final int DIAGONAL_A = 21;
    public static final int DIAGONAL_B = 12;
    public static final int DIAGONAL_C = 11;
    public static final int DIAGONAL_D = 22;


    //什么都不做
    public static final int EFFECT_NONE = 99;
    public static final int EFFECT_ROTATE = 98;
    public static final int EFFECT_ALPHA = 97;

    /**
     * Empty marker annotations on builder setter parameters, labelling which group of codes each
     * one takes.
     */
    public @interface Direction {
    }


    public @interface Effect {
    }


    public @interface Orientation {
    }
}
