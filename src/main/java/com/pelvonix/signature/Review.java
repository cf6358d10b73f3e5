/*
 * Checks whether an Android app's own signing certificate and package name match values supplied
 * by the caller, and reports the outcome through toasts. The three public static entry points
 * differ only in the digest kind they pass to one shared SignatureChecker. For that kind it builds
 * a fresh SignatureDigest, compares its text form with the expected string, and prints the
 * computed value to standard output and Logcat when they differ. SignatureDigest reads the app's
 * signatures through PackageManager and renders them as lowercase hex (MD5, SHA-1) or trimmed
 * Base64 (key hash).
 */
package com.pelvonix.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Review {
	/**
	 * One checker is shared by all three entry points; check keeps nothing between calls, so calls
	 * do not affect each other.
	 */
	private static SignatureChecker checker = new SignatureChecker();

	public static void MD5Review(Context context, String packageName, String signature) {
		checker.check(context, packageName, signature, SignatureDigest.MD5_TYPE);
	}

	public static void SHA1Review(Context context, String packageName, String signature) {
		checker.check(context, packageName, signature, SignatureDigest.SHA1_TYPE);
	}

	public static void KeyHashReview(Context context, String packageName, String signature) {
		checker.check(context, packageName, signature, SignatureDigest.KEY_HASH_TYPE);
	}
	
	private static class SignatureChecker {
		/**
		 * The digest is always computed for the application's own package name; packageName is
		 * only compared with that name afterwards. Both results are reported independently, so a
		 * wrong signature and a wrong package name produce two toasts, and the success toast
		 * appears only when both match.
		 */
		public void check(Context context, String packageName, String signature, int type) {
			boolean isRightSignature = false;
			boolean isRightPackageName = false;
			// msg stays empty for a type outside the three constants: no case runs,
			// isRightSignature stays false, and the failure toast carries only the Logcat hint.
			String msg = "";

			switch (type) {
			case SignatureDigest.MD5_TYPE: {
				SignatureDigest digest = new SignatureDigest();
				digest.computeMd5(context, context.getApplicationContext().getPackageName());
				if (signature.equals(digest.getSignatureHash())) {
					isRightSignature = true;
				} else {
					msg = "MD5签名不正确";
					// The actual value is printed so the correct expected string can be copied
					// from the log.
					System.out.println("MD5 ------------------> " + digest.getSignatureHash() + "");
					Log.e("MD5", digest.getSignatureHash());
				}
			}
				break;
			case SignatureDigest.SHA1_TYPE: {
				SignatureDigest digest = new SignatureDigest();
				digest.computeSha1(context, context.getApplicationContext().getPackageName());
				if (signature.equals(digest.getSignatureHash())) {
					isRightSignature = true;
				} else {
					msg = "SHA1签名不正确";
					System.out.println("SHA1 ------------------> " + digest.getSignatureHash() + "");
					Log.e("SHA1", digest.getSignatureHash());
				}
			}
				break;
			case SignatureDigest.KEY_HASH_TYPE: {
				SignatureDigest digest = new SignatureDigest();
				digest.computeKeyHash(context, context.getApplicationContext().getPackageName());
				// getSignatureHash can be null here when no signature was read, which just fails
				// the match; a null signature argument throws NullPointerException in every case.
				if (signature.equals(digest.getSignatureHash())) {
					isRightSignature = true;
				} else {
					msg = "KeyHash签名不正确";
					System.out.println("KeyHash ------------------> " + digest.getSignatureHash() + "");
					Log.e("KeyHash", digest.getSignatureHash());
				}
			}
				break;
			}

			if (packageName.equals(context.getApplicationContext().getPackageName())) {
				isRightPackageName = true;
			}

			if (!isRightSignature) {
				Toast.makeText(context, msg + "查看Logcat正确的签名", Toast.LENGTH_LONG).show();
			}

			if (!isRightPackageName) {
				Toast.makeText(context, "包名不正确", Toast.LENGTH_LONG).show();
			}

			if (isRightSignature && isRightPackageName) {
				Toast.makeText(context, "签名正确,检查社交平台key正确否后清除—社交软件（微信等）—app缓存然后在重新签名打包测试！",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	private static class SignatureDigest {
		/**
		 * These values serve only as switch keys that pick the digest kind in
		 * SignatureChecker.check.
		 */
		public static final int MD5_TYPE = 171;
		public static final int SHA1_TYPE = 172;
		public static final int KEY_HASH_TYPE = 173;

		private PackageInfo packageInfo;
		private MessageDigest digest;
		private String signatureHash;
		private String hexString;
		private final char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
				'd', 'e', 'f' };
		private Object encodedDigest;
		private Signature[] signatures = null;

		/**
		 * Writes to hexString instead of returning, so callers read that field right after. Each
		 * byte gives two lowercase digits, high nibble first; masking with 0xf0 before the
		 * unsigned shift keeps negative bytes in range, so byte -1 (0xff) gives index 15 twice and
		 * appends "ff".
		 */
		public void toHex(byte[] bytes) {
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (int i = 0; i < bytes.length; i++) {
				sb.append(hexChars[(bytes[i] & 0xf0) >>> 4]);
				sb.append(hexChars[bytes[i] & 0xf]);
			}
			hexString = sb.toString();
		}

		/**
		 * Feeds every signature's bytes into one MD5 digest in array order, so several signers
		 * yield one combined hash. Any exception, including an unknown package, sets signatureHash
		 * to the empty string; with no signatures the result is the MD5 of empty input.
		 */
		public void computeMd5(Context context, String packageName) {
			try {
				Signature[] signatures = context.getPackageManager()
						.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
				MessageDigest md5 = MessageDigest.getInstance("MD5");
				if (signatures != null) {
					for (Signature sig : signatures) {
						md5.update(sig.toByteArray());
					}
				}
				toHex(md5.digest());
				signatureHash = hexString;
			} catch (Exception e) {
				signatureHash = "";
			}
		}

		public void computeSha1(Context context, String packageName) {
			try {
				Signature[] signatures = context.getPackageManager()
						.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
				// The standard algorithm name "SHA" selects SHA-1, whatever the variable is
				// called.
				MessageDigest md5 = MessageDigest.getInstance("SHA");
				if (signatures != null) {
					for (Signature sig : signatures) {
						md5.update(sig.toByteArray());
					}
				}
				toHex(md5.digest());
				signatureHash = hexString;
			} catch (Exception e) {
				signatureHash = "";
			}
		}

		public String getSignatureHash() {
			return signatureHash;
		}
		
		/**
		 * Hashes only the first signature with SHA-1 and Base64-encodes it; trim drops the line
		 * terminator that Base64.DEFAULT appends. A missing package is logged and leaves
		 * packageInfo null on a fresh instance, so no hash is computed and signatureHash stays
		 * null.
		 */
		public void computeKeyHash(Context context, String packageName) {
			try {
				packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}

			// i is fixed at 0, so the test below amounts to checking that at least one signature
			// exists.
			int i = 0;
			int length = 0;
			if (packageInfo != null) {
				signatures = packageInfo.signatures;
				length = signatures.length;
			}
			// only the first signature is hashed
			if (i < length) {
				try {
					digest = MessageDigest.getInstance("SHA");
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
				digest.update(signatures[i].toByteArray());
				encodedDigest = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
				signatureHash = encodedDigest.toString().trim();
			}
		}
	}
}
