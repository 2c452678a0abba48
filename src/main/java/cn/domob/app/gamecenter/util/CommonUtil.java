/*
 * Stateless helpers: form-encoding a map into a query string, Wi-Fi permission and state checks,
 * MD5 of strings and files as lowercase hex, and AES encryption returned as Base64 text. md5 and
 * fileMd5 both go through toHex, and toFileName reuses md5, so a given URL always maps to the same
 * 32-character name. Failures become empty or null results rather than exceptions.
 */
package cn.domob.app.gamecenter.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 列化参数，获取wifi检测权限、状态，md5编码
 * 
 */
public class CommonUtil {
	private static Logger LOG;

	static {
		LOG = new Logger(CommonUtil.class.getSimpleName());
	}

	/**
	 * 将map中的参数拼接成字符串参数,格式为key=value&key=value&...&key=value
	 * 
	 * @param map
	 * @return a string which in format key=value&key=value&...&key=value
	 */
	public static String buildQuery(final HashMap map) {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			StringBuilder sb = new StringBuilder();
			String name = "";
			String value = "";
			Set<String> keys = map.keySet();
			Iterator<String> iterator = keys.iterator();
			while (iterator.hasNext()) {
				name = iterator.next();
				value = (String) map.get(name);
				params.add(new BasicNameValuePair(name, value));
			}
			// UrlEncodedFormEntity percent-encodes names and values in UTF-8 and joins them with =
			// and &; reading its content back gives the query string, for example a space becomes
			// +. Pair order follows HashMap iteration, and a non-String value throws
			// ClassCastException, which yields null.
			HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
			BufferedReader breader = new BufferedReader(new InputStreamReader(
					entity.getContent()));
			String line = null;
			while ((line = breader.readLine()) != null) {
				sb.append(line);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 判断该应用是否获得获取Wifi状态的授权
	 * 
	 * @param ctx
	 * @return true,已获取授权,false,未获取授权
	 */
	public static boolean hasWifiPermission(final Context ctx) {
		if (ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	/**
	 * 检测WIFI状态是否开启
	 * 
	 * @param ctx
	 * @return true：WIFI以开启，false：WIFI未开启
	 */
	public static boolean isWifiEnabled(final Context ctx) {
		WifiManager wm = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		return wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
	}

	/**
	 * md5编码，java.security.MessageDigest
	 * 
	 * @param orgin
	 *            组成编码规则的原始字符串
	 * @return 编码后的字符串
	 */
	public static String md5(String orgin) {
		// Null or empty input returns "" without hashing, the same result as a failure.
		if (orgin == null || orgin.length() == 0) {
			return "";
		}
		try {
			MessageDigest md5Algorithm = MessageDigest.getInstance("MD5");
			md5Algorithm.reset();
			md5Algorithm.update(orgin.getBytes("UTF-8"));
			orgin = toHex(md5Algorithm.digest());
		} catch (Exception e) {
			e.printStackTrace();
			orgin = "";
		}
		return orgin;
	}

	/**
	 * 由下载地址得到文件名（地址的md5值），同一地址总是同一文件名
	 * 
	 * @param url
	 * @return 文件名
	 */
	public static String toFileName(String url) {
		return md5(url);
	}

	/**
	 * AES加密
	 * 
	 * @param key
	 * @param toEncrypting
	 * @return
	 */
	public static String encryptAes(String key, String toEncrypting) {
		String toEncrypted = "";
		try {
			byte[] raw = key.getBytes("UTF-8");
			// The key bytes are cut or zero-padded to exactly 16, so AES-128 is always used; a
			// 20-byte key keeps its first 16 bytes, a 5-byte key is followed by 11 zero bytes.
			byte[] key128 = new byte[16];
			System.arraycopy(raw, 0, key128, 0, Math.min(raw.length, 16));

			byte[] secret = toEncrypting.getBytes("UTF-8");
			SecretKeySpec skeySpec = new SecretKeySpec(key128, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

			byte[] encrypted = cipher.doFinal(secret);
			byte[] base64EncryptedBytes = Base64.encode(encrypted);

			toEncrypted = new String(base64EncryptedBytes);
		} catch (Exception e) {
			// Do nothing, returns an empty string
		}
		return toEncrypted;
	}

	/**
	 * 获取文件的MD5值
	 * 
	 * @param file
	 * @return
	 */
	public static String fileMd5(String file) {
		MessageDigest messageDigest = null;
		String value = null;
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int readLength;
			messageDigest = MessageDigest.getInstance("MD5");
			// Reads 1024-byte chunks until read returns -1, passing only the bytes actually read
			// to the digest.
			while ((readLength = is.read(buffer)) > 0) {
				messageDigest.update(buffer, 0, readLength);
			}
			value = toHex(messageDigest.digest());
			return value;
		} catch (Exception e) {
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached on any exception, such as a missing file, giving ""; the finally block still
		// closes the stream.
		return "";
	}

	private static String toHex(byte[] ba) {
		StringBuilder sb = new StringBuilder();
		for (byte b : ba) {
			// Masking with 0xff maps a negative byte to 0..255, so -1 becomes ff; single-digit
			// results get a leading 0 so every byte is two characters.
			String str = Integer.toHexString(0xff & b);
			if (str.length() == 1) {
				sb.append("0").append(str);
			} else {
				sb.append(str);
			}
		}
		return sb.toString();
	}
}
