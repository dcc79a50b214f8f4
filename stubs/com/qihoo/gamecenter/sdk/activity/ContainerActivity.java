package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

/** 替身(stand-in): 360游戏中心SDK界面的容器, Intent中指明的空Activity. */
public class ContainerActivity extends Activity {
}
