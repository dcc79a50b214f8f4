package cn.cmgame.billing.api;

import android.app.Activity;

/** 替身(stand-in): 咪咕游戏页面, 一个空的Activity. */
public class GameOpenActivity extends Activity {
}
