/*
 * Holds the data for one binding: the connection, the caller and service component names, the
 * binder, the uid, the owning process record, a session id and a tag. A disconnected flag records
 * when the binding ends. dispatch passes a binder to the client of another record's process. Four
 * static helpers turn encoded strings back into text.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.selectapp.CurrentAppStore;

public class BindingRecord {
	public ColorUtils connection;
	public ComponentName componentName;
	public ComponentName serviceComponent;
	public IBinder binder;
	public int uid;

	public ProcessRecord processRecord;
	public int sessionId;
	public String tag;
	/**
	 * Package-private and only ever set to true, by markDisconnected, in the code shown.
	 */
	boolean disconnected;

	public BindingRecord(ColorUtils connection, ComponentName componentName, ComponentName serviceComponent, IBinder binder, int uid, ProcessRecord processRecord, int sessionId, String tag) {
		this.connection = connection;
		this.componentName = componentName;
		this.serviceComponent = serviceComponent;
		this.binder = binder;
		this.uid = uid;
		this.processRecord = processRecord;
		this.sessionId = sessionId;
		this.tag = tag;
	}

	// XORs the characters from the end with the keys 99 and 9 in turn.
	public static String decodeStringOne(Object encoded) {
		// A non-String argument throws ClassCastException here, and null fails at text.length().
		// An empty string returns an empty string.
		String text = (String)encoded;
		char[] chars = new char[text.length()];
		// The last character always gets the first key, so the key a character gets depends on its
		// distance from the end. For length 3, indexes 2 and 0 use 99 and index 1 uses 9. Odd
		// lengths leave through the inner return, and even lengths leave when the loop ends.
		int index = chars.length - 1;
		while(index >= 0) {
			chars[index] = (char)(text.charAt(index) ^ 99);
			--index;
			if (index < 0) {
				return new String(chars);
			}

			chars[index] = (char)(text.charAt(index) ^ 9);
			--index;
		}

		return new String(chars);
	}

	// XORs the characters from the end with the keys 6 and 20 in turn.
	public static String decodeStringTwo(Object encoded) {
		String text = (String)encoded;
		char[] chars = new char[text.length()];
		int index = chars.length - 1;
		while(index >= 0) {
			chars[index] = (char)(text.charAt(index) ^ 6);
			--index;
			if (index < 0) {
				return new String(chars);
			}

			chars[index] = (char)(text.charAt(index) ^ 20);
			--index;
		}

		return new String(chars);
	}

	// XORs the characters from the end with the keys 88 and 5 in turn.
	public static String decodeStringThree(Object encoded) {
		String text = (String)encoded;
		char[] chars = new char[text.length()];

		int next;
		// This uses the same end-first alternation as the two methods above. next marks the second
		// slot of each pair, and the loop step moves two places past the current index.
		for(int index = chars.length - 1; index >= 0; index = next - 1) {
			chars[index] = (char)(text.charAt(index) ^ 88);
			next = index - 1;
			if (next < 0) {
				return new String(chars);
			}

			chars[next] = (char)(text.charAt(next) ^ 5);
		}

		return new String(chars);
	}

	// XORs the characters from the end with the keys 35 and 90 in turn.
	public static String decodeStringFour(Object encoded) {
		String text = (String)encoded;
		char[] chars = new char[text.length()];

		int next;
		// The loop is built like decodeStringThree, with keys 35 and 90. Only the first key
		// reaches the first character, and only when the length is odd.
		for(int index = chars.length - 1; index >= 0; index = next - 1) {
			chars[index] = (char)(text.charAt(index) ^ 35);
			next = index - 1;
			if (next < 0) {
				return new String(chars);
			}

			chars[next] = (char)(text.charAt(next) ^ 90);
		}

		return new String(chars);
	}

	/**
	 * Idempotent: repeated calls leave the flag true and do nothing else.
	 */
	public void markDisconnected() {
		if (!disconnected) {
			disconnected = true;
		}
	}

	/**
	 * Without a target record nothing is delivered. The binder and intent of from are sent to the
	 * client of from's process, labelled with a source package name. A RemoteException, or a
	 * NullPointerException from a missing process record or client, is printed and not rethrown.
	 */
	public void dispatch(BindingRecord record, BindingRecord from, Intent intent) {
		if (from == null) return;
		// With no source record, the package name comes from a constant decoded through a chain of
		// the static decoders.
		String sourcePackage = record != null ? record.componentName.getPackageName() : ColorCipher.decodeStringA(ColorStringUtils.decodeStringD(OrderInfoResponse.xorDecodeKeyD(CurrentAppStore.decodeStringD(""))));
		try {
			from.processRecord.client.deliverBinder(sourcePackage, from.binder, intent);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NullPointerException e2) {
			e2.printStackTrace();
		}
	}
}
