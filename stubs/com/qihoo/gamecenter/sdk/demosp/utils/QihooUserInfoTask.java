package com.qihoo.gamecenter.sdk.demosp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 替身(stand-in): 360示例代码向应用服务器取用户信息的任务. 不联网; 由非空access_token生成用户, 空token答null.
 */
public class QihooUserInfoTask {
	private boolean cancelled;

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}

	public void doRequest(Context context, final String accessToken, String appKey,
			final QihooUserInfoListener listener) {
		cancelled = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) {
					listener.onGotUserInfo(TextUtils.isEmpty(accessToken) ? null
							: new QihooUserInfo(Long.toString(accessToken.hashCode() & 0xffffffffL)));
				}
			}
		});
	}

	public void doCancel() {
		cancelled = true;
	}
}
