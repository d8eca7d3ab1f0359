package app.util4;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.log.Logger;

public class EncryptUtils {
	public static final String tag = "";

	public static byte[] aesDecrypt(byte[] encrypted) {
		byte[] original = null;
		byte[] keybyte = "".getBytes(StandardCharsets.UTF_8);
		byte[] ivbyte = "".getBytes(StandardCharsets.UTF_8);

		final String AES_ALGORITHM = "AES";
		final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";

		try {
			SecretKeySpec sKey = new SecretKeySpec(keybyte, AES_ALGORITHM);
			IvParameterSpec iv = new IvParameterSpec(ivbyte);
			Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, sKey, iv);
			original = cipher.doFinal(encrypted);
		}
		catch (InvalidAlgorithmParameterException |
		       NoSuchPaddingException |
		       NoSuchAlgorithmException |
		       InvalidKeyException |
		       IllegalBlockSizeException |
		       BadPaddingException e) {
			e.printStackTrace();
		}

		return original;
	}

	/**
	 * Base64+异或
	 */
	public static String decodeBase64Xor(String base64String) {
		if (base64String.equals("")) {
			throw new RuntimeException("null String or empty String");
		}
		String key = "";
		String result = "";
		byte[] bytS = Base64.decode(base64String, Base64.NO_WRAP);
		int j = 0;
		for (int i = 0; i < bytS.length; i++) {
			if (j >= 16) j = 0;
			bytS[i] ^= key.charAt(j);
			j++;
		}
		result = new String(bytS, StandardCharsets.UTF_8);

		return result;
	}

	public static String hexDigest(byte[] bytes, boolean isUpperCase) {
		String result = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("");
			messageDigest.update(bytes);

			byte[] array = messageDigest.digest();
			StringBuilder stringBuffer = new StringBuilder();
			for (byte anArray : array) {
				String hex = Integer.toHexString(anArray & 0xFF);
				if (hex.length() == 1) {
					stringBuffer.append("");
				}
				stringBuffer.append(hex);
			}

			result = stringBuffer.toString();
		}
		catch (Throwable e) {
			Logger.infoWithThrowable(tag, e);
		}
		if (isUpperCase) {
			result = result.toUpperCase();
		}
		return result;
	}

}
