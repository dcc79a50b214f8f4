package com.qihoo.gamecenter.sdk.demosp.utils;

/** 替身(stand-in): 360示例代码的用户信息回调. */
public interface QihooUserInfoListener {
	void onGotUserInfo(QihooUserInfo userInfo);
}
