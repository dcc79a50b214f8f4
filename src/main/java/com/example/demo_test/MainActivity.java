/*
 * Entry activity that hands each lifecycle event to GudaActivity's static hooks. onCreate runs
 * ThirdPartyInit before init on the singleton. onDestroy runs GudaOnDestroy and then
 * ThirdPartyDestroy, both before super.onDestroy.
 */
package com.example.demo_test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** 游戏入口, 生命周期转交GudaActivity */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GudaActivity.ThirdPartyInit(this, null, null);
		GudaActivity.getInstance().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GudaActivity.ThirdPartyResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		GudaActivity.ThirdPartyPause(this);
	}

	/**
	 * super is not called, so Back never finishes the activity by itself and ThirdPartyExit alone
	 * decides. JobsTest expects a dialog whose positive button finishes the activity and whose
	 * negative button keeps it.
	 */
	@Override
	public void onBackPressed() {
		GudaActivity.ThirdPartyExit(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GudaActivity.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		GudaActivity.GudaOnDestroy();
		GudaActivity.ThirdPartyDestroy(this);
		super.onDestroy();
	}
}
