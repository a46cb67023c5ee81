/*
 * Holds the app-wide settings as mutable statics: integer slider values for beauty, makeup, body
 * and filter effects, float multipliers, and helpers that return per-preset defaults. Nothing
 * guards the fields, so any writer, such as BeautyInitUtils.setPresetData, changes what every
 * reader sees.
 */
package com.garreza.common;

public class PluginCommonData {

    //切换
    public static int OpenSkip = 0;

    public static int DefaultFilter = 1;

    //普通美颜
    public static int NEWBeautyData1 = 50;
    public static int NEWBeautyData2 = 30;
    public static int NEWBeautyData3 = 30;
    public static int NEWBeautyData4 = 0;
    public static int NEWBeautyData5 = 0;


    //超级美颜
    public static int SUPERBIGEYE1 = 0; //红唇
    public static int SUPERBIGEYE2 = 0; //腮红
    public static int SUPERBIGEYE3 = 50; //眉毛
    public static int SUPERBIGEYE4 = 50; //眼影
    public static int SUPERBIGEYE5 = 50; //眼线
    public static int SUPERBIGEYE6 = 50; //眼睫毛

    public static float BeautyData1_P = 1; //美白
    public static float BeautyData2_P = 1; //磨平
    public static float BeautyData3_P = 0;

    public static int BeautyData1 = 0; //美白
    public static int BeautyData2 = 0; //磨平
    public static int BeautyData3 = 4;
    public static int BeautyData4 = 0;
    /**
     * Starts at 100, but setPresetData overwrites it with 55 or 20 once a preset is applied.
     */
    public static int BeautyData5 = 100;

    public static int BIGEYE1 = 0; //大眼 1
    public static int BIGEYE2 = 0;//瘦脸
    public static float BIGEYE1_P = 1.6f; //大眼 1
    public static float BIGEYE2_P = 1.2800001f;//瘦脸
    /**
     * Preset 1 keeps 100 and the default preset sets it to 0.
     */
    public static int BIGEYE3 = 100;//倍数
    public static float BIGEYE3_P = 1;//倍数
    public static int BIGEYE4 = 2; //大眼 2
    public static float BIGEYE4_P = 1; //大眼 2

    public static final int DEFAULTEFFECTCOUNT = 1;

    public static int NEWFACESHAPE = 4;
    public static int NEWFILTERTYPE = 1;//滤镜 id
    public static int NEWFILTERVALUE = 40; //滤镜

    public static int NEWBodyData1 = 0;
    public static int NEWBodyData2 = 0;
    public static int NEWBodyData3 = 0;
    public static int NEWBodyData4 = 50;
    public static int NEWBodyData5 = 0;

    public static int NEWSUPERBIGEYE0 = 0;
    public static int NEWSUPERBIGEYE1 = 50;
    public static int NEWSUPERBIGEYE2 = 0;
    public static int NEWSUPERBIGEYE3 = 0;
    public static int NEWSUPERBIGEYE4 = 40;
    /**
     * These start negative, unlike the other slider fields.
     */
    public static int NEWSUPERBIGEYE5 = -20;
    public static int NEWSUPERBIGEYE6 = -20;
    public static int NEWSUPERBIGEYE7 = 50;
    public static int NEWSUPERBIGEYE8 = -10;
    public static int NEWSUPERBIGEYE9 = 0;
    public static int NEWSUPERBIGEYE10 = 0;

    public static int NEWSPECIALTYPE = 0; //特殊效果

    public static int SuperBeauty = 0;



    /**
     * Presets 0 and 2 give 35, preset 3 gives 25, and any other value returns NEWSUPERBIGEYE1 as
     * it stands at call time (50 unless changed).
     */
    public static int GetBigeyeDefaultData(int defaulteffect)
    {
        int value = NEWSUPERBIGEYE1;
        switch(defaulteffect)
        {
            case 0:
            case 2:
                value = 35;
                break;
            case 3:
                value = 25;
                break;
            default:
                break;
        }
        return value;
    }


    /**
     * Preset 0 gives 40, preset 2 gives 35, preset 3 gives 30, and any other value returns the
     * current NEWSUPERBIGEYE2 (0 at start).
     */
    public static int GetThinfaceDefaultData(int defaulteffect)
    {
        int value = NEWSUPERBIGEYE2;
        switch(defaulteffect)
        {
            case 0:
                value = 40;
                break;
            case 2:
                value = 35;
                break;
            case 3:
                value = 30;
                break;
            default:
                break;
        }
        return value;
    }


}
