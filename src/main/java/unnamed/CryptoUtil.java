/*
 * Encrypts and decrypts files and strings with a symmetric cipher keyed by a password run through
 * padTo. The file methods stream bytes through a Cipher built by createCipher. The string methods
 * make one doFinal call and convert to or from uppercase hex with toHex and hexToBytes. Algorithm
 * names, transformations and charsets come from helper decoding calls at each use. Every cipher
 * starts from a zero-filled IV one block long, so the same key and input always give the same
 * output.
 */
package unnamed;

import com.welnovia.lib.utils.ObjectWrapper;
import com.welnovia.lib.utils.StringUtilsA;
import com.solrolor.lib.bean.GetOtherfileRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密相关操作的工具类
 */
public class CryptoUtil {

	private static final String DEFAULT_KEY = "";
	/**
	 * Length padTo pads the password up to; the padded string's default-charset bytes become the
	 * key.
	 */
	private static final int KEY_LENGTH = 16;
	/**
	 * Uppercase digits indexed by a 4-bit value.
	 */
	private static final String HEX_DIGITS = "0123456789ABCDEF";
	public static final String EMPTY_VALUE = "";

	/**
	 * Reads startFile through a CipherInputStream in 1024-byte chunks and writes to targetDir +
	 * targetName, joined as plain text, so targetDir needs its trailing separator, e.g. "out/" +
	 * "a.bin". Returns null on an I/O failure, and both streams are closed in finally.
	 */
	public static File encryptFile(File startFile, String targetName, String targetDir, String key) {
		File desFile = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(startFile);
			desFile = new File(targetDir + targetName);
			out = new FileOutputStream(desFile);
			Cipher cipher = createCipher(key, Cipher.ENCRYPT_MODE);
			CipherInputStream cipherInputStream = new CipherInputStream(in, cipher);
			byte[] cache = new byte[1024];
			int nRead = 0;
			while ((nRead = cipherInputStream.read(cache)) != -1) {
				out.write(cache, 0, nRead);
				out.flush();
			}

			cipherInputStream.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			desFile = null;
		} catch (IOException e) {
			e.printStackTrace();
			desFile = null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return desFile;
	}

	/**
	 * Reverse of encryptFile: reads startFile raw and writes through a CipherOutputStream to
	 * targetDir + targetName, returning null on an IOException.
	 */
	public static File decryptFile(File startFile, String targetName, String targetDir, String key) {
		File desFile = null;
		InputStream in = null;
		OutputStream out = null;
		try {

			desFile = new File(targetDir + targetName);

			Cipher cipher = createCipher(key, Cipher.DECRYPT_MODE);
			in = new FileInputStream(startFile);
			out = new FileOutputStream(desFile);
			CipherOutputStream cipherOutputStream = new CipherOutputStream(out, cipher);
			byte[] cache = new byte[1024];

			int nRead = 0;
			while ((nRead = in.read(cache)) >= 0) {
				cipherOutputStream.write(cache, 0, nRead);

			}
			// Closing runs the cipher's final step and writes the last block; without it the
			// output would be cut short.
			cipherOutputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
			desFile = null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return desFile;
	}

	/**
	 * 对字符串加密
	 */
	public static String encrypt(String password, String content) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
		InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
			// The key is the padded password in the platform default charset, and the content is
			// encoded with a charset from the helper chain; each ciphertext byte becomes two hex
			// characters.
			return toHex(aesEncryptRaw(padTo(password, KEY_LENGTH, EMPTY_VALUE).getBytes(), content.getBytes(
				ResourceHelper.unscrambleAsciiA(ObjectWrapper.unwrap(StringUtilsA.normalize(EncodedText.read(EMPTY_VALUE)))))));
		}

	/**
	 * 对字符串解密
	 */
	public static String decrypt(String password, String content) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
		InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
			byte[] raw = padTo(password, KEY_LENGTH, EMPTY_VALUE).getBytes();
			// Expects hex as produced by encrypt.
			byte[] encrypted = hexToBytes(content);
			byte[] decrypted = aesDecryptRaw(raw, encrypted);
			// Decodes the plaintext with a charset from a helper chain, which must match the one
			// encrypt used for the text to round-trip.
			return new String(decrypted, StringCodec.decode(GetOtherfileRequest.xorDecodeKeyB(StringCodec.unpack(EncodedText.read(EMPTY_VALUE)))));
		}

	public static String getDefaultKey() {
		try {
			// Any failure in decoding or decrypting is printed, and the method then returns an
			// empty string.
			return decrypt(EMPTY_VALUE, ResourceHelper.unscrambleAsciiA(GetOtherfileRequest.xorDecodeKeyB(StringUtilsA.normalize(XorStringUtils.decodeThird(EMPTY_VALUE)))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String encryptWithKey(String password, String content) throws UnsupportedEncodingException,
		InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
			// Same steps as encrypt, but the cipher comes from aesEncryptWithKey, whose names come
			// from different helper chains.
			return toHex(aesEncryptWithKey(padTo(password, KEY_LENGTH, EMPTY_VALUE).getBytes(), content.getBytes(
				StringCodec.decode(ObjectWrapper.unwrap(StringCodec.unpack(XorStringUtils.decodeThird(EMPTY_VALUE)))))));
		}

	public static String hexToString(String hex) {
		return new String(hexToBytes(hex));
	}

	public static String toHexString(String value) {
		return toHex(value.getBytes());
	}

	public static String toHex(byte[] raw) {
		if (raw == null) {
			return "";
		}
		// Capacity is 2 * length because each byte becomes exactly two digits.
		StringBuffer hex = new StringBuffer(2 * raw.length);
		for (int i = 0; i < raw.length; i++) {
			appendHexByte(hex, raw[i]);
		}
		return hex.toString();
	}

	public static byte[] hexToBytes(String hex) {
		// Odd-length input drops the last character, e.g. "0aF" gives the single byte 0x0A; a
		// non-hex pair makes Integer.valueOf throw NumberFormatException.
		int length = hex.length() / 2;
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			int start = 2 * i;
			String value = hex.substring(start, start + 2);
			// Pairs above 7F parse to 128–255 and byteValue wraps them, e.g. "FF" becomes -1.
			bytes[i] = Integer.valueOf(value, 16)
				.byteValue();
		}
		return bytes;
	}

	private static byte[] aesDecryptRaw(byte[] raw, byte[] encrypted) throws NoSuchAlgorithmException, NoSuchPaddingException,
		InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, ResourceHelper.unscrambleAsciiA(GetOtherfileRequest.xorDecodeKeyB(StringUtilsA.normalize(
			EncodedText.read(EMPTY_VALUE)))));
		Cipher cipher = Cipher.getInstance(StringCodec.decode(ObjectWrapper.unwrap(StringCodec.unpack(
			XorStringUtils.decodeThird(EMPTY_VALUE)))));
		// The IV is sized to the cipher's block, the same as in aesEncryptRaw and createCipher, so
		// their output decrypts here.
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));

		return cipher.doFinal(encrypted);
	}

	private static byte[] aesEncryptRaw(byte[] raw, byte[] clear) throws NoSuchAlgorithmException, NoSuchPaddingException,
		InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, ResourceHelper.unscrambleAsciiA(GetOtherfileRequest.xorDecodeKeyB(StringUtilsA.normalize(
			EncodedText.read(EMPTY_VALUE)))));
		Cipher cipher = Cipher.getInstance(StringCodec.decode(ObjectWrapper.unwrap(StringCodec.unpack(
			XorStringUtils.decodeThird(EMPTY_VALUE)))));
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));

		return cipher.doFinal(clear);
	}

	private static byte[] aesEncryptWithKey(byte[] raw, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException,
		NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, ResourceHelper.unscrambleAsciiA(ObjectWrapper.unwrap(StringUtilsA.normalize(
			EncodedText.read(EMPTY_VALUE)))));
		Cipher cipher = Cipher.getInstance(StringCodec.decode(GetOtherfileRequest.xorDecodeKeyB(StringCodec.unpack(
			XorStringUtils.decodeThird(EMPTY_VALUE)))));
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));

		return cipher.doFinal(clear);
	}

	/**
	 * Writes the high nibble, then the low one. The shift sign-extends negative bytes and the 0xf
	 * mask removes that, e.g. -1 gives "FF" and 0x3C gives "3C".
	 */
	private static void appendHexByte(StringBuffer out, byte value) {
		out.append(HEX_DIGITS.charAt(0xf & value >> 4));
		out.append(HEX_DIGITS.charAt(value & 0xf));
	}

	/**
	 * Appends padWhat until the length reaches maxLen, and longer strings pass through unchanged.
	 * A multi-character pad can overshoot, e.g. "ab" padded with "xy" to 5 gives "abxyxy".
	 */
	private static String padTo(String string, int maxLen, String padWhat) {
		int oldSize = string.length();
		if (oldSize < maxLen) {
			while (oldSize < maxLen) {
				string = new StringBuffer().append(string)
					.append(padWhat)
					.toString();
				oldSize = string.length();
			}
		}
		return string;
	}

	/**
	 * Uses the same key and IV scheme as the string methods. Returns null if the algorithm,
	 * padding, key or IV is rejected, and the error is only printed.
	 */
	public static Cipher createCipher(String password, int mode) {
		Cipher cipher = null;
		try {
			byte[] raw = padTo(password, KEY_LENGTH, EMPTY_VALUE).getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, ResourceHelper.unscrambleAsciiA(
				GetOtherfileRequest.xorDecodeKeyB(StringUtilsA.normalize(EncodedText.read(EMPTY_VALUE)))));

			cipher = Cipher.getInstance(StringCodec.decode(ObjectWrapper.unwrap(StringCodec.unpack(
				XorStringUtils.decodeThird(EMPTY_VALUE)))));
			cipher.init(mode, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}
		return cipher;
	}
}
