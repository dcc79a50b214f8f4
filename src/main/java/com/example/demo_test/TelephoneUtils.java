/*
 * Classifies the SIM by its operator code, checks network connectivity and builds the order
 * parameter for type 1 billing. Each method reads a system service and turns a missing service
 * into the negative answer.
 */
package com.example.demo_test;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class TelephoneUtils {

	/**
	 * 根据SIM卡运营商代码判断手机类型
	 * 
	 * @return 1 移动, 2 联通, 3 电信, 0 无卡或未知
	 */
	public static int getProvidersType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator gives the MCC+MNC digits. An empty string matches none of the lists below
		// and ends at 0, as StartTest expects for "".
		String operator = tm == null ? null : tm.getSimOperator();
		if (operator == null) {
			return 0;
		}
		if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
				|| operator.equals("46007") || operator.equals("46008")) {
			return 1;
		}
		if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
			return 2;
		}
		if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
			return 3;
		}
		return 0;
	}

	/** 是否已连接网络 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 移动计费的CP参数: 由下单时间生成的16位数字 */
	public static String getCpparam(Context context) {
		// Zero-pads the current millisecond clock to 16 digits, so 1234567890123 becomes
		// 0001234567890123. Locale.US keeps the digits ASCII whatever the device locale.
		return String.format(Locale.US, "%016d", System.currentTimeMillis());
	}
}
