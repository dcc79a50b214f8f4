/*
 * Keeps a process-wide table from setting names to the key names the server uses, filled by
 * setValue and read by getValue. It also has a helper that shows a styled billing toast, which the
 * caller keeps so it can cancel it.
 */
package com.example.demo_test;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamTool {
	/** 服务器下发的x: 设置名(h1, d2)到其下发键名的对应表 */
	private static JSONObject keyNames = new JSONObject();

	/** 计费期间的提示toast */
	public static void showBillingToast(Context context, Toast toast) {
		TextView tip = new TextView(context);
		tip.setText("正在计费，请稍候...");
		tip.setTextColor(Color.WHITE);
		tip.setBackgroundColor(0xCC000000);
		tip.setPadding(24, 16, 24, 16);
		toast.setView(tip);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	public static void setValue(String s) {
		try {
			// Each call replaces the whole table, and bad JSON leaves an empty one, so getValue
			// then returns every name unchanged. For example, after {"h1":"a"}, getValue("h1") is
			// "a" and getValue("d2") is "d2".
			keyNames = new JSONObject(s);
		} catch (JSONException e) {
			keyNames = new JSONObject();
		}
	}

	/** 设置名对应的下发键名, 表中没有时即为设置名本身 */
	public static String getValue(String name) {
		return keyNames.optString(name, name);
	}
}
