package com.jalvatia.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (GCM) for the files PBTools saves and loads. The key is the SHA-256 of the key text, so a key
 * text of any length works; each result starts with its 12-byte random IV.
 */
public class PBAESUtils
{
	public static byte[] encryptraw(String keyText, String data) throws Exception
	{
		byte[] iv = new byte[12];
		// A fresh IV on every call, because GCM must not reuse an IV with the same key.
		new SecureRandom().nextBytes(iv);
		byte[] enData = getCipher(Cipher.ENCRYPT_MODE, keyText, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
		// Layout: 12-byte IV, then the ciphertext with its 16-byte tag; 5 bytes of text give 33
		// bytes.
		byte[] result = Arrays.copyOf(iv, iv.length + enData.length);
		System.arraycopy(enData, 0, result, iv.length, enData.length);
		return result;
	}

	public static String decryptraw(String keyText, byte[] data) throws Exception
	{
		// The first 12 bytes are the IV. A wrong key or altered data makes doFinal throw
		// AEADBadTagException.
		Cipher cipher = getCipher(Cipher.DECRYPT_MODE, keyText, Arrays.copyOf(data, 12));
		return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
	}

	private static Cipher getCipher(int mode, String keyText, byte[] iv) throws Exception
	{
		// The SHA-256 digest is 32 bytes, so this is AES-256.
		byte[] key = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
		return cipher;
	}
}
