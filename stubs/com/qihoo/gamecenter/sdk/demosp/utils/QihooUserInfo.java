package com.qihoo.gamecenter.sdk.demosp.utils;

import android.text.TextUtils;

/** 替身(stand-in): 360示例代码的用户信息. */
public class QihooUserInfo {
	private final String id;

	public QihooUserInfo(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(id);
	}
}
