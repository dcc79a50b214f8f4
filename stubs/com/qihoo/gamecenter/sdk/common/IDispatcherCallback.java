package com.qihoo.gamecenter.sdk.common;

/** 替身(stand-in): 360游戏中心SDK的界面结果回调. */
public interface IDispatcherCallback {
	void onFinished(String data);
}
