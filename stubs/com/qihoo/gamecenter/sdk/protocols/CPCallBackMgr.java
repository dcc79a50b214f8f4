package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

/** 替身(stand-in): 360游戏中心SDK通知游戏的事件回调. */
public class CPCallBackMgr {
	public interface MatrixCallBack {
		void execute(Context context, int functionCode, String functionParams);
	}
}
