/*
 * A spinner dialog that a touch outside cannot dismiss. It is only configured here, so the caller
 * must show and dismiss it.
 */
package com.example.demo_test;

import android.app.ProgressDialog;
import android.content.Context;

/** 联通长款计费的加载框 */
public class LoadingProgressDialog extends ProgressDialog {

	public LoadingProgressDialog(Context context) {
		super(context);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
		setMessage("加载中...");
		setCanceledOnTouchOutside(false);
	}
}
