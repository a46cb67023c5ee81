/*
 * Stores and fetches an encrypted string under a key, either in a keyed store reached through a
 * Context or inside a JSON object kept in a named file. Writers encrypt with the key from
 * CipherUtils.getKey() and readers decrypt with it, so both sides depend on getKey giving the same
 * key. Every method swallows failures: readers return null and writers silently do nothing. The
 * two file-based overloads are synchronized on the class, so their read-modify-write of the JSON
 * file cannot interleave with each other.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CipherUtils;
import unnamed.FileUtils;
import unnamed.SecureStorage;
import unnamed.StorageUtils;
import unnamed.StringUtils;

public class a {

	/**
	 * Returns null when an argument is missing, when the stored value is empty or absent (the
	 * default is ""), or when decryption throws; otherwise it returns the decrypted text.
	 */
	public static String a(Context context, String fileName, String deviceIDName)
	{
		String deviceId = null;

		if(context == null || StringUtils.isEmpty(fileName) || StringUtils.isEmpty(deviceIDName)) {
			return null;
		}

		// Any Throwable leaves deviceId null, so a failed decrypt looks the same to the caller as
		// a missing entry.
		try {

			String value = SecureStorage.getString(context, fileName, deviceIDName, "");
			if(StringUtils.isEmpty(value)) {
				return null;
			}
			
			byte[] dekBytes = CipherUtils.getKey();
			deviceId = CipherUtils.decrypt(dekBytes, value);
			
		} catch (Throwable e) {
			
		}
		
		return deviceId;
	}

	/**
	 * Parses the whole file as one JSON object and decrypts its deviceIDName field. getString
	 * throws when the key is absent, and the catch turns that into null.
	 */
	public synchronized static String a(String fileName, String deviceIDName) {

		if(StringUtils.isEmpty(fileName) || StringUtils.isEmpty(deviceIDName)) {
			return null;
		}

		try {

			String jsonString = FileUtils.readFile(fileName);
			if(StringUtils.isEmpty(jsonString)) {
				return null;
			}
			
			JSONObject jsonObject = new JSONObject(jsonString);
			
			String value = jsonObject.getString(deviceIDName);
			
			if(StringUtils.isEmpty(value)) {
				return null;
			}
			
			byte[] dek = CipherUtils.getKey();
			
			return CipherUtils.decrypt(dek, value);
		}
		catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Encrypts value and writes it as a single-entry map through putStrings. Only the names and
	 * context are checked; value goes to encrypt as given.
	 */
	public static void a(Context context, String fileName, String deviceIDName, String value)
	{
		if(StringUtils.isEmpty(fileName) || StringUtils.isEmpty(deviceIDName) || context == null) {
			return;
		}

		try {

			byte[] dekBytes = CipherUtils.getKey();
			String encValue = CipherUtils.encrypt(dekBytes, value);

			Map<String, String> params = new HashMap<String, String>();
			params.put(deviceIDName, encValue);
			SecureStorage.putStrings(context, fileName, params);
		} catch (Throwable e) {

		}
	}

	/**
	 * Keeps every other key already in the file and replaces only deviceIDName. It then clears the
	 * system property and deletes the .SystemConfig copy on external storage.
	 */
	public synchronized static void a(String fileName, String deviceIDName, String value) {
		
		if(StringUtils.isEmpty(fileName) || StringUtils.isEmpty(deviceIDName)) {
			return;
		}
		
		try {
			String newFileContent = FileUtils.readFile(fileName);
			// Starting from an empty object lets a missing or empty file become a fresh one-key
			// file.
			JSONObject newFileObject = new JSONObject();
			if(StringUtils.isNotEmpty(newFileContent))
			{
				try {
					newFileObject = new JSONObject(newFileContent);
				} catch (Exception exception) {
					// Content that will not parse is replaced by an empty object, so the earlier
					// keys are lost but the write still happens.
					newFileObject = new JSONObject();
				}
			}

			String encValue = CipherUtils.encrypt(CipherUtils.getKey(), value);

			newFileObject.put(deviceIDName, encValue);

			newFileContent = newFileObject.toString();
			// Argument order is content first, then path.
			FileUtils.writeFile(newFileContent, fileName);

			try {
				// This removes any JVM system property keyed by fileName. Errors here must not
				// stop the file cleanup below (the copy under .SystemConfig, not the file just written).
				System.clearProperty(fileName);
			} catch (Throwable e) {
			}
			
			if (StorageUtils.isExternalStorageAvailable()) {
				
				// Relative to the external storage root: fileName "x" becomes
				// <root>/.SystemConfig/x.
				String secFilePath = ".SystemConfig" + File.separator + fileName;

				try {
					
					if (StorageUtils.isExternalStorageAvailable()) {
						File sFile = new File(Environment.getExternalStorageDirectory(), secFilePath);
						// Only a regular file is deleted; a directory with that name is left
						// alone, and the result of delete is ignored.
						if (sFile.exists() && sFile.isFile()) {
							
							sFile.delete();
						}
					}
				}
				catch (Exception e) {
				}
			}
		}
		catch (Throwable ex) {
			
		}
		
	}
}
