/*
 * Encrypts strings with AES into uppercase hex and decrypts that hex back, using the raw bytes of
 * a string key. encryptToHex runs encryptBytes and then bytesToHex, and decrypt reverses this with
 * hexToBytes and then decryptBytes. Each byte-level call builds a fresh Cipher through
 * createCipher. Caught failures are printed and become null, and decrypt turns a null into
 * returning its trimmed input.
 */
package com.h5.diet.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

	private static final int KEY_BITS = 128;

	public static void main(String[] args) {

		String text = "";
		System.out.println("" + text.length());
		String encryptHexString = AesUtil.encryptToHex(text, "");
		System.out.println("" + encryptHexString);
		String decryptHexString = AesUtil.decrypt(encryptHexString, "");
		System.out.println("" + decryptHexString);

	}

	public static String encryptToHex(String text, String key) {
		// Text of length 0 or 1 yields an empty string without being encrypted.
		return text.length() > 1 ? toHex(encryptBytes(text, key)) : "";
	}

	public static String encryptToHexAlt(String text, String key) {
		return text.length() > 1 ? toHex(encryptBytesAlt(text, key)) : "";
	}

	public static String decrypt(String text, String key) {
		if (text.length() <= 1 || StringUtils.isEmpty(key)) {
			// 长度不大于1或密钥为空
			return StringUtil.trimOrEmpty(text);
		}
		byte[] encryptedBytes = hexToBytes(text);

		// Null here comes from a non-hex character; like every fallback in this method, it returns
		// the trimmed input instead.
		if (null == encryptedBytes || 0 == encryptedBytes.length) {
			return StringUtil.trimOrEmpty(text);
		}
		byte[] decryptedBytes = decryptBytes(encryptedBytes, key);
		if (null == decryptedBytes || 0 == decryptedBytes.length) {
			// 解密后的字节数组为空
			return StringUtil.trimOrEmpty(text);
		}

		return new String(decryptedBytes);

	}

	private static String toHex(byte[] input) {
		return bytesToHex(input);
	}

	public static byte[] encryptBytes(String text, String key) {
		try {
			return createCipher(Cipher.ENCRYPT_MODE, key).doFinal(
					text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] encryptBytesAlt(String text, String key) {
		try {
			return createCipher(Cipher.ENCRYPT_MODE, key).doFinal(
					text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] decryptBytes(byte[] text, String key) {
		try {
			return createCipher(Cipher.DECRYPT_MODE, key).doFinal(text);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static Cipher createCipher(int cipherMode, String key) {
		try {
			// The key bytes come from the platform default charset and are not hashed, so AES
			// accepts only keys that encode to 16, 24 or 32 bytes; other lengths fail in init, the
			// exception is caught, and null is returned.
			byte[] raw = key.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(cipherMode, skeySpec);
			return cipher;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String bytesToHex(byte[] b) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; ++i) {
			// Masking with 0xff maps the signed byte to 0–255: byte -1 gives "ff", and byte 10
			// gives "a", which is padded to "0A".
			String s = Integer.toHexString(b[i] & 0xff);
			if (s.length() == 1) {
				s = '0' + s;
			}
			buffer.append(s.toUpperCase());
		}
		return buffer.toString();
	}

	public static byte[] hexToBytes(String text) {
		byte[] bs = null;
		if (text.length() < 1)
			return null;

		// Integer division drops an odd trailing character, so "7F3" decodes to one byte.
		bs = new byte[text.length() / 2];

		try {
			for (int i = 0; i < text.length() / 2; i++) {
				// Each byte is the high digit × 16 plus the low digit: "7F" = 7×16+15 = 127, and
				// "FF" = 255, which casts to byte -1. A non-hex digit makes parseInt throw, and
				// the method returns null.
				bs[i] = (byte) (Integer.parseInt(text.substring(i * 2, i * 2
						+ 1), 16)
						* 16 + Integer.parseInt(text.substring(i * 2 + 1,
						i * 2 + 2), 16));
			}
		} catch (Exception e) {
			return null;
		}
		return bs;
	}

}
