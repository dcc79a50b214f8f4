package com.gu.game.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 替身(stand-in): 鼓蛐计费SDK与其计费显示设置服务器. 不联网; 计费默认未付费, 只有测试自己设置paid后才成功.
 */
public class CasgameInterface {
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAIL = 2;

	/** 计费是否成功, 仅供测试设置 */
	public static boolean paid = false;
	/** 设置服务器下发的JSON文本 */
	public static String buyInfo = "{}";
	public static boolean initialized = false;
	/** 最近一次下单的计费代码和设置请求, 供查看 */
	public static int lastOrder;
	public static String lastRequest;

	public static void init(Context context, boolean debug) {
		initialized = true;
	}

	public static void payReg(Context context, Object listener) {
	}

	public static void order(Context context, int payCode, Handler handler, Object extra) {
		lastOrder = payCode;
		handler.sendEmptyMessage(paid ? PAY_SUCCESS : PAY_FAIL);
	}

	public static void orderView(Context context, String name, int price, String gameName,
			String companyName, String phone, Handler handler, int... options) {
		handler.sendEmptyMessage(paid ? PAY_SUCCESS : PAY_FAIL);
	}

	public static void getShowBuyInfo(Context context, Handler handler, String request) {
		lastRequest = request;
		handler.sendMessage(Message.obtain(handler, 0, buyInfo));
	}
}
