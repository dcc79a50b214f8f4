/*
 * Runs GudaActivity's application-wide setup once, before any activity is created.
 */
package com.example.demo_test;

import android.app.Application;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		GudaActivity.ThirdPartyAppInit(this);
	}
}
