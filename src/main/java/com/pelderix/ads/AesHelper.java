/*
 * Encrypts and decrypts byte arrays and UTF-8 strings with AES, using one static 16-byte key held
 * in the class. Each method builds a new key spec and a Cipher for the bare "AES" transformation,
 * so the provider's default mode and padding apply. Errors are caught, logged through Logger2, and
 * reported as a null result. A static initializer sets the table, offset and mode flags that
 * decodeString reads to build the log prefix for encryption errors.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.util.Constants;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesHelper {
	/**
	 * @param input 需要解密的数据
	 * @return 解密后的字符串，当解密错误时返回null
	 */
	public static String decryptToString(byte[] input) {
		// Any exception from key setup, cipher lookup or doFinal, such as bad padding on corrupt
		// input, is caught below and becomes a null return instead of propagating.
		try {
			SecretKeySpec skey = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skey);
			byte[] tes = cipher.doFinal(input);
			// The plaintext bytes are read as UTF-8, which matches how encryptString encodes text
			// before encrypting it.
			return new String(tes, "UTF-8");
		} catch (Exception e) {
			Logger2.debug("decrypt error" + e.toString());
			return null;
		}
	}

	/**
	 * @param input 需要解密的数据
	 * @return 返回解密后的数据字节数组, 当发生解密错误时返回null
	 */
	public static byte[] decryptBytes(byte[] input) {
		try {
			SecretKeySpec skey = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skey);
			// Returns the raw plaintext bytes with no charset step, so it can round-trip
			// encryptBytes output.
			return cipher.doFinal(input);
		} catch (Exception e) {
			Logger2.debug("decrypt error" + e.toString());
			return null;
		}
	}

	/**
	 * @param input 字节数组数据
	 * @return 加密后的字节数组数据, 当发生加密错误时返回null
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] encryptBytes(byte[] input) throws UnsupportedEncodingException {
		try {
			SecretKeySpec skey = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, skey);
			return cipher.doFinal(input);
		} catch (Exception e) {
			// decodeString is declared to throw UnsupportedEncodingException, and since it is
			// called inside the catch, that is why this method declares the exception.
			Logger2.debug(decodeString(null, null, "", 127).intern() + e.toString());
			return null;
		}
	}

	/**
	 * @param input String字符串
	 * @return 返回加密后的字节数组数据, 当发生加密错误时返回null
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] encryptString(String input) throws UnsupportedEncodingException {
		// enc stays null if any step below throws, which gives the null result on failure.
		byte[] enc = null;
		try {
			SecretKeySpec skey = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			// Encodes with Constants.UTF_8, so decryptToString recovers the same text.
			byte[] byteCon = input.getBytes(Constants.UTF_8);
			cipher.init(Cipher.ENCRYPT_MODE, skey);
			enc = cipher.doFinal(byteCon);
		} catch (Exception e) {
			Logger2.debug(decodeString(null, null, "", 127).intern() + e.toString());
		}

		return enc;
	}

	// Decodes a string by looking up its reversed characters in the character table
	private static String decodeString(String table,int[] indexes, String strNormal, int strNormalLength) throws UnsupportedEncodingException {
		int i = 0;
		byte[] normalByte = strNormal != null ? strNormal.getBytes("ISO-8859-1") : null;
		char[] tableChar = table != null ? table.toCharArray() : null;
		char[] chars = AesHelper.table;
		int offset = AesHelper.offset;

		// reverseMode is checked before indexMode, and initTables sets both true, so this first
		// branch is taken. It reads strNormal's bytes from last to first, shifts each by
		// strNormalLength to index the table, and subtracts offset from the char found.
		if (AesHelper.reverseMode) {
			char[] normal = new char[normalByte.length];
			for (i = 0; i < normal.length; i++) {
				int index = normalByte[normal.length - 1 - i];
				normal[i] = (char) (chars[index + strNormalLength] - offset);
			}
			return new String(normal);
		} else if (AesHelper.indexMode) {
			char[] normal = new char[tableChar.length];
			for (i = 0; i < normal.length; i++) {
				int index = tableChar[tableChar.length - 1 - i];
				normal[i] = (char) (chars[index - strNormalLength] - offset);
			}
			return new String(normal);
		} else {
			char[] normal = new char[indexes.length];
			for (i = 0; i < normal.length; i++) {
				int index = indexes[indexes.length - 1 - i];
				normal[i] = (char) (chars[index - strNormalLength] - offset);
			}
			return new String(normal);

		}

	}

	/**
	 * This same 16-byte array is the key for every encrypt and decrypt call, which makes it an
	 * AES-128 key.
	 */
	private static byte[] key = { 115, 8, 88, 87, 117, 94, 70, 109, 27, 29, 102, 17, 92, 112, 43, 83 };

	/**
	 * table, offset and the two mode flags are read only by decodeString.
	 */
	private static char[] table;

	private static int offset;
	private static boolean reverseMode;
	private static boolean indexMode;

	/**
	 * Runs once from the static initializer, so these values are set before any method of the
	 * class can be called.
	 */
	static void initTables() {
		table = new char[]{ };
		offset = 202;
		reverseMode = true;
		indexMode = true;
	}

	static {
		initTables();
	}
}
