package com.example.demo_test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 替身(stand-in): 鼓蛐内嵌广告SDK. 不联网, 只在游戏上方显示一块占位广告.
 */
public class GameUtils {
	private static View shown;

	public static void init(Context context) {
	}

	public static void b(Context context) {
		c(context, null);
	}

	/** 显示广告, 点击关闭后移除并通知onCloseListener */
	public static void c(Context context, final View.OnClickListener onCloseListener) {
		onDestroy();
		LinearLayout ad = new LinearLayout(context);
		ad.setOrientation(LinearLayout.VERTICAL);
		ad.setBackgroundColor(Color.rgb(255, 140, 0));
		TextView text = new TextView(context);
		text.setText("广告");
		text.setTextColor(Color.BLACK);
		ad.addView(text);
		Button close = new Button(context);
		close.setText("关闭");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDestroy();
				if (onCloseListener != null) {
					onCloseListener.onClick(v);
				}
			}
		});
		ad.addView(close);
		((Activity) context).addContentView(ad, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		shown = ad;
	}

	public static void onDestroy() {
		if (shown != null && shown.getParent() != null) {
			((ViewGroup) shown.getParent()).removeView(shown);
		}
		shown = null;
	}
}
