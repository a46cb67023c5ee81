/*
 * Applies beauty presets to the shared static fields of PluginCommonData. It also stores, checks
 * and parses an init-parameter string kept under SETUP_INITPARAMS through SharedPreferencesUtils.
 * That string has the form "key:value|key:value" and is turned into a map of floats, and any
 * malformed part makes the whole result null.
 */
package com.garreza.common;

import android.content.Context;

import java.util.HashMap;

public class BeautyInitUtils {

    /**
     * Index 1 selects one preset, while 0 and every other index fall through to the default
     * preset. mContext is not used. The writes go to static fields, so every later reader of
     * PluginCommonData sees them.
     */
    public static void setPresetData(Context mContext, int index){
        switch (index){
            case 1:
                PluginCommonData.BeautyData1 = 25;          // 美白
                PluginCommonData.BeautyData2= 30;           // 磨皮
                PluginCommonData.BeautyData3= 3;
                PluginCommonData.BeautyData4= 0;
                PluginCommonData.BeautyData5= 55;
                PluginCommonData. BIGEYE1= 0;               //大眼
                PluginCommonData.BIGEYE2= 0;                // 瘦脸
                PluginCommonData.BIGEYE3= 100;
                PluginCommonData.BIGEYE4= 2;
                break;

            case 0:
            default:
                PluginCommonData.BeautyData1 = 0;          // 美白
                PluginCommonData.BeautyData2= 0;           // 磨皮
                PluginCommonData.BeautyData3= 4;
                PluginCommonData.BeautyData4= 0;
                PluginCommonData.BeautyData5= 20;
                PluginCommonData. BIGEYE1= 0;              //大眼
                PluginCommonData.BIGEYE2= 0;               // 瘦脸
                PluginCommonData.BIGEYE3= 0;
                PluginCommonData.BIGEYE4= 0;
            break;

        }
    }

/*********************************初始参数相关**************************************/

    public static boolean hasInitParams(Context mContext) {
        // True only for a non-empty stored string; any exception counts as no params.
        try {
            String storedParams = (String) SharedPreferencesUtils.getParam(mContext, SharedPreferencesUtils.SETUP_INITPARAMS, "");
            if (!storedParams.isEmpty() ) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

    public static void saveInitParams(Context mContext, String params)
    {
        try {
            // Exceptions are swallowed, so the caller cannot tell whether the string was saved.
            SharedPreferencesUtils.setParam(mContext, SharedPreferencesUtils.SETUP_INITPARAMS, params);
        }catch (Exception e){

        }
    }

    public static HashMap<String, Float> loadInitParams(Context mContext)
    {

        // Unlike hasInitParams this read is not wrapped in a try, so an exception from getParam
        // reaches the caller.
        String params = (String) SharedPreferencesUtils.getParam(mContext, SharedPreferencesUtils.SETUP_INITPARAMS, "");

        if (!params.isEmpty()) {
            HashMap<String, Float>  initValues = parseInitParams(mContext, params);
            if (initValues != null ) {
                return initValues;
            }
        }
        return null;
    }

    // Parses "key:value|key:value" pairs; an empty key invalidates the whole string.
    public static HashMap<String, Float> parseInitParams(Context mContext, String params) {

        try {
            HashMap<String, Float> paramMap = new HashMap<String, Float> ();
            // The pipe is escaped because split takes a regex. For example, "a:1.5|b:2" gives
            // {a=1.5, b=2.0}.
            String[] paramsLists = params.split("\\|");
            for (int i = 0; i < paramsLists.length; i++) {
                String[] itemStrs = paramsLists[i].split(":");
                String key = itemStrs[0];
                // A part without a colon throws here and the catch returns null. This also covers
                // an empty input, since "" splits to one empty part. Any text after a second colon
                // is ignored. A duplicate key keeps its last value.
                float value = Float.parseFloat(itemStrs[1]);

                if (key.isEmpty()) {
                    return null;
                }
                paramMap.put(key, value);
            }
            if (paramMap.size() > 0) {
                return paramMap;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
