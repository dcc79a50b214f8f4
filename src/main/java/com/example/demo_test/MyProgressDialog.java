/*
 * A non-cancelable spinner that shows itself as soon as it is constructed. It hides itself 3000 ms
 * later through a post to the main looper.
 */
package com.example.demo_test;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** 移动计费前的等待框, 创建即显示, 稍后自行关闭 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context) {
		super(context);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
		setMessage("处理中...");
		setCancelable(false);
		show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// Dismisses only if nothing else has already closed the dialog.
				if (isShowing()) {
					dismiss();
				}
			}
		}, 3000);
	}
}
