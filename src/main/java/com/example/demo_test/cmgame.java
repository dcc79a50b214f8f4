/*
 * Shows a plain notice that a network is needed. It relies on GudaActivity.context holding the
 * running Activity.
 */
package com.example.demo_test;

import android.app.AlertDialog;

public class cmgame {

	/** 无网络时提示: 移动计费需要联网 */
	public static void onlineDialog() {
		new AlertDialog.Builder(GudaActivity.context)
				.setTitle("网络未连接")
				.setMessage("当前没有网络连接，移动计费需要联网，请连接网络后再试。")
				.setPositiveButton("确定", null)
				.show();
	}
}
