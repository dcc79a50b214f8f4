/*
 * Hashes the first signing certificate of the running package with MD5 and returns the digest as
 * lowercase hex. It returns an empty string when there is no signature or when any step throws.
 */
package com.example.demo_test;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class MD5 {

	/** 应用签名证书的MD5(十六进制), 无签名时为空串 */
	public static String getSign(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (info.signatures == null || info.signatures.length == 0) {
				return "";
			}
			byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff gives a value from 0 to 255, so byte -1 prints as ff. A
				// 16-byte digest therefore gives 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
