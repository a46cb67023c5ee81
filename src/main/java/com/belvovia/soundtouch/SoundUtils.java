/*
 * Converts between little-endian 16-bit sample bytes and short arrays, and caches the external
 * storage root path once when the class loads.
 */
package com.belvovia.soundtouch;

import android.os.Environment;

public class SoundUtils {
	public static String localExternalPath = Environment.getExternalStorageDirectory()
			.getPath();


	/**
	 * Pairs bytes low byte first, so {0x34, 0x12} gives 0x1234. An odd trailing byte is dropped
	 * because length / 2 rounds down.
	 */
	public static short[] getShort(byte[] data) {
		if (data == null) {
			return null;
		}
		short[] retVal = new short[data.length / 2];
		

		for (int i = 0; i < retVal.length; i++) {
			// The low byte is masked so its sign bits cannot overwrite the high byte.
			retVal[i] = (short) ((data[i * 2 + 1] << 8) | (data[i * 2 + 0] & 0xFF));	 

		}
		return retVal;
	}

	/**
	 * Inverse of getShort: it writes the low byte first, then the high byte.
	 */
	public static byte[] shortToByteSmall(short[] s) {
        byte[] buf = new byte[s.length * 2];
        int bufIndex = 0;
        for (short anS : s) {
            buf[bufIndex++] = (byte) (anS & 0xff);
            buf[bufIndex++] = (byte) (anS >> 8 & 0xff);
        }
        return buf;
    }
}
