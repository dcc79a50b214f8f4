/*
 * Reads the location area code of the serving GSM cell for a caller that already knows the phone
 * type. Every missing, non-GSM or failing case becomes 0.
 */
package com.example.demo_test;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

public class CheckLacTool {

	/** 当前基站的位置区码, 无运营商、无基站或无权限时为0 */
	public static int isGoodLac(Context context, int phoneType) {
		if (phoneType == 0) {
			return 0;
		}
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			CellLocation location = tm.getCellLocation();
			if (location instanceof GsmCellLocation) {
				// getLac gives -1 when the code is unknown, so max turns that into 0, while a real
				// value such as 4321 passes through unchanged.
				return Math.max(((GsmCellLocation) location).getLac(), 0);
			}
		} catch (Throwable e) {
		}
		return 0;
	}
}
