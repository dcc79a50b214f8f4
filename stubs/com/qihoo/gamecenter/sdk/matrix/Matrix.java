package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;
import java.util.UUID;

/**
 * 替身(stand-in): 360游戏中心SDK. 不联网; 登录、切换账号和退出界面由简单对话框代替;
 * 支付默认未付费, 只有测试自己设置paid后才成功.
 */
public class Matrix {
	/** 支付是否成功, 仅供测试设置 */
	public static boolean paid = false;
	/** 最近一次上报的统计数据, 供查看 */
	public static HashMap<String, String> lastStat;

	public static void initInApplication(Application application) {
	}

	public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack cb, boolean debug) {
	}

	/** 替身没有应用密钥; 取用户信息的替身不用它 */
	public static String getAppKey(Context context) {
		return null;
	}

	public static void destroy(Context context) {
	}

	public static void statEventInfo(Context context, HashMap<String, String> data) {
		lastStat = data;
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		execute(context, intent, callback);
	}

	/** 按function_code代替360的界面, 以JSON回答callback */
	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		switch (intent.getIntExtra("function_code", 0)) {
		case 257:
		case 258:
			ask(context, "360账号登录", "登录", "取消", callback,
					"{\"errno\":0,\"data\":{\"access_token\":\"" + UUID.randomUUID() + "\"}}", "{\"errno\":-1}");
			break;
		case 1025:
			callback.onFinished("{\"error_code\":" + (paid ? 0 : 1) + "}");
			break;
		case 2050:
			ask(context, "退出游戏", "退出", "继续游戏", callback, "{\"which\":1}", "{\"which\":0}");
			break;
		}
	}

	private static void ask(Context context, String title, String yes, String no,
			final IDispatcherCallback callback, final String yesData, final String noData) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setCancelable(false)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onFinished(yesData);
					}
				})
				.setNegativeButton(no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onFinished(noData);
					}
				})
				.show();
	}
}
