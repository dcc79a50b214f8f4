package com.qihoo.gamecenter.sdk.demosp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/** 替身(stand-in): 360示例代码的进度框工具. */
public class ProgressUtil {

	public static ProgressDialog show(Context context, int titleId, int messageId,
			DialogInterface.OnCancelListener listener) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(titleId);
		dialog.setMessage(context.getString(messageId));
		dialog.setCancelable(true);
		dialog.setOnCancelListener(listener);
		dialog.show();
		return dialog;
	}

	public static void dismiss(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
