/*
 * Wraps one preferences store named "SetupData", taken from SharedPrefsFactory.getPreferences,
 * behind typed get and set helpers that pick a storage method from the value's runtime class. Key
 * constants name the stored settings, and small helpers read or set the boolean flags for first
 * use, yinsi, notification and running. Each call fetches the store afresh from the factory, so
 * its MMKV import-and-clear step runs on every read and write. Each write commits synchronously
 * before it returns.
 */
package com.garreza.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
	/**
	 * The one store that every helper here shares; clearAllParam empties all of it.
	 */
	private static final String FILE_NAME = "SetupData";

	public static final String SETUP_ISFIRST = "isfirst";
	public static final String SETUP_FACETYPE = "newfacetype";
	public static final String SETUP_ISRUNNING = "isrunning";
	public static final String SETUP_ISNOTIFYSHOW = "isnotifyshow";
	public static final String SETUP_READYINSI = "readyinsi";


	//普通美颜
	public static final String SETUP_FILTERTYPE = "newflitertype";
	public static final String SETUP_BEAUTYTYPE = "beauthtype";
	public static final String SETUP_BEAUTYDATA1 = "newbeautydata1";
	public static final String SETUP_BEAUTYDATA2 = "newbeautydata2";
	public static final String SETUP_BEAUTYDATA3 = "newbeautydata3";
	public static final String SETUP_BEAUTYDATA4 = "newbeautydata4";
	public static final String SETUP_BEAUTYDATA5 = "newbeautydata5";

	//超级美颜
	public static final String SETUP_SUPERBIGEYE1 = "superbigeye1";
	public static final String SETUP_SUPERBIGEYE2 = "superbigeye2";
	public static final String SETUP_SUPERBIGEYE3 = "superbigeye3";
	public static final String SETUP_SUPERBIGEYE4 = "superbigeye4";
	public static final String SETUP_SUPERBIGEYE5 = "superbigeye5";
	public static final String SETUP_SUPERBIGEYE6 = "superbigeye6";
	public static final String SETUP_SUPERBEAUTY = "superbeauty";

	public static final String SETUP_BIGEYE1 = "newbigeye1";
	public static final String SETUP_BIGEYE2 = "newbigeye2";
	public static final String SETUP_BIGEYE3 = "newbigeye3";
	public static final String SETUP_BIGEYE4 = "newbigeye4";


	public static final String SETUP_SPECIALINDEX = "newspecialindex";
	public static final String SETUP_VOICETYPE = "newvoicetype";
	public static final String SETUP_NEWPLUGINTYPE = "newplugintype";

	public static final String SETUP_OPENSKIP = "openskip";
	public static final String SETUP_EFFECTDEFAULT = "effectdefault";

	public static final String NEW_SPECIAL_TYPE = "newspecialtypeex";
	public static final String NEW_FILTER_TYPE = "newfiltertypeex";
	public static final String NEW_FILTER_VALUE = "newfiltervalueex";

	public static final String NEW_SETUP_FACESHAPE= "newfaceshape";

	public static final String NEW_SETUP_SUPERBODY1= "newsuperbody1";
	public static final String NEW_SETUP_SUPERBODY2= "newsuperbody2";
	public static final String NEW_SETUP_SUPERBODY3= "newsuperbody3";
	public static final String NEW_SETUP_SUPERBODY4= "newsuperbody4";
	public static final String NEW_SETUP_SUPERBODY5= "newsuperbody5";

	public static final String NEW_SETUP_BEAUTYDATA1 = "newnewbeautydata1ex";
	public static final String NEW_SETUP_BEAUTYDATA2 = "newnewbeautydata2ex";
	public static final String NEW_SETUP_BEAUTYDATA3 = "newnewbeautydata3ex";
	public static final String NEW_SETUP_BEAUTYDATA4 = "newnewbeautydata4ex";
	public static final String NEW_SETUP_BEAUTYDATA5 = "newnewbeautydata5ex";

	public static final String NEW_SETUP_SUPERBIGEYE0 = "newsuperbigeye0ex";
	public static final String NEW_SETUP_SUPERBIGEYE1 = "newsuperbigeye1ex";
	public static final String NEW_SETUP_SUPERBIGEYE2 = "newsuperbigeye2ex";
	public static final String NEW_SETUP_SUPERBIGEYE3 = "newsuperbigeye3ex";
	public static final String NEW_SETUP_SUPERBIGEYE4 = "newsuperbigeye4ex";
	public static final String NEW_SETUP_SUPERBIGEYE5 = "newsuperbigeye5ex";
	public static final String NEW_SETUP_SUPERBIGEYE6 = "newsuperbigeye6ex";
	public static final String NEW_SETUP_SUPERBIGEYE7 = "newsuperbigeye7ex";
	public static final String NEW_SETUP_SUPERBIGEYE8 = "newsuperbigeye8ex";
	public static final String NEW_SETUP_SUPERBIGEYE9 = "newsuperbigeye9ex";
	public static final String NEW_SETUP_SUPERBIGEYE10 = "newsuperbigeye10ex";


	/**
	 * Holds the "key:value|key:value" string that BeautyInitUtils saves and parses.
	 */
	public static final String SETUP_INITPARAMS = "initparams";

	/**
	 * Returns false until StartFirstUse stores true. Only clearParam, clearAllParam or setParam
	 * can change it afterwards.
	 */
	public static boolean IsFirstUse(Context mContext) {
		return (Boolean) getParam(mContext, SETUP_ISFIRST, false);
	}

	public static void StartFirstUse(Context mContext) {
		setParam(mContext, SETUP_ISFIRST, true);
	}

	public static boolean IsReadYinsi(Context mContext) {
		return (Boolean) getParam(mContext, SETUP_READYINSI, false);
	}

	public static void StartReadYinsi(Context mContext) {
		setParam(mContext, SETUP_READYINSI, true);
	}

	/**
	 * The only flag here that defaults to true, so notifications count as shown until
	 * SetNotifyShow(false).
	 */
	public static boolean IsNotifyShow(Context mContext) {
		return (Boolean) getParam(mContext, SETUP_ISNOTIFYSHOW, true);
	}
	public static void SetNotifyShow(Context mContext, boolean show) {
		setParam(mContext, SETUP_ISNOTIFYSHOW, show);
	}
	public static boolean IsRunning(Context mContext) {
		return (Boolean) getParam(mContext, SETUP_ISRUNNING, false);
	}

	public static void SetRunning(Context mContext, boolean run) {
		setParam(mContext, SETUP_ISRUNNING, run);
	}

	/** Like StartFirstUse / StartReadYinsi: sets the "isrunning" flag on. */
	public static void StartRunning(Context mContext) {
		setParam(mContext, SETUP_ISRUNNING, true);
	}

	/**
	 * Removes one key; the success flag returned by commit is ignored.
	 */
	public static void clearParam(Context context, String key) {
		SharedPreferences settings = SharedPrefsFactory.getPreferences(context, FILE_NAME);

		SharedPreferences.Editor editor = settings.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Wipes every key in the store, including the flags and the init params.
	 */
	public static void clearAllParam(Context context) {
		SharedPreferences settings = SharedPrefsFactory.getPreferences(context, FILE_NAME);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();
	}

	public static void setParam(Context context, String key, Object object) {

		// Matches only the exact boxed classes String, Integer, Boolean, Float and Long; a Double,
		// for example, matches no branch and nothing is stored. A null object throws at getClass.
		String type = object.getClass().getSimpleName();
		
		SharedPreferences settings = SharedPrefsFactory.getPreferences(context, FILE_NAME);
		SharedPreferences.Editor editor = settings.edit();

		if ("String".equals(type)) {
			editor.putString(key, (String) object);
		}
		else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) object);
		}
		else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		}
		else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) object);
		}
		else if ("Long".equals(type)) {
			editor.putLong(key, (Long) object);
		}

		// Commits even when no branch matched, which writes nothing.
		editor.commit();
	}

	public static Object getParam(Context context, String key, Object defaultObject){
		
		// The default's class chooses the getter, so callers must pass a default of the stored
		// type: 0 reads an int and 0L reads a long. An unsupported default type returns null.
		String type = defaultObject.getClass().getSimpleName();
		
		SharedPreferences settings = SharedPrefsFactory.getPreferences(context, FILE_NAME);

		if ("String".equals(type)) {
			// hidden keys are empty at run time, so a value of another type may sit under the same key
			try {
				return settings.getString(key, (String) defaultObject);
			} catch (ClassCastException e) {
				return defaultObject;
			}
		}
		else if ("Integer".equals(type)) {
			// Only the String branch catches an exception, so anything thrown by getInt,
			// getBoolean, getFloat or getLong reaches the caller.
			return settings.getInt(key, (Integer) defaultObject);
		}
		else if ("Boolean".equals(type)) {
			return settings.getBoolean(key, (Boolean) defaultObject);
		}
		else if ("Float".equals(type)) {
			return settings.getFloat(key, (Float) defaultObject);
		}
		else if ("Long".equals(type)) {
			return settings.getLong(key, (Long) defaultObject);
		}

		return null;
	}
}
