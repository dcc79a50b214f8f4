/*
 * Boots the app the way Android does, GameApplication first and then MainActivity through
 * Robolectric. It checks what startup leaves in GudaActivity's static fields. reset clears the
 * static flags the tests share, and JobsTest calls it too, because statics survive between tests.
 * start sets the SIM operator before launching, and that operator decides the phone type seen at
 * launch. Timed startup work is checked by idling the main looper in steps.
 */
package com.example.demo_test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import cn.cmgame.billing.api.GameInterface;

import com.gu.game.sdk.CasgameInterface;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** 启动: 先Application, 再入口Activity, 如同Android. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** 测试间不留静态状态: 替身回到未付费, 计费设置回到默认 */
	@Before
	public void reset() {
		// isMiguInit is private, so it is reset by reflection. ParamTool gets an empty table so
		// that setting names map to themselves.
		GameInterface.paid = GameInterface.initialized = false;
		CasgameInterface.paid = CasgameInterface.initialized = false;
		CasgameInterface.buyInfo = "{}";
		Matrix.paid = false;
		GudaActivity.mQihooUserInfo = null;
		GudaActivity.gudaGG = GudaActivity.isMigu = false;
		GudaActivity.h1 = 1;
		GudaActivity.d2 = 0;
		ParamTool.setValue("{}");
		ReflectionHelpers.setStaticField(GudaActivity.class, "isMiguInit", false);
	}

	/** 以指定SIM运营商代码启动游戏 */
	static Activity start(String simOperator) {
		// setupActivity runs create, start and resume, so the operator must already be set on the
		// shadow TelephonyManager.
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		return Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void startsGudaAndThirdParty() {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GameApplication);
		// The signature and the cell with LAC 4321 must be in place before start, because MD5Code
		// and Lac are checked right after launch.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.szgd.Game").signatures =
				new Signature[] { new Signature(new byte[] { 1, 2, 3 }) };
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(4321, 1);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);

		Activity activity = start("46000");
		assertSame(activity, GudaActivity.context);
		assertEquals(1, GudaActivity.phoneType);
		assertEquals("com.szgd.Game", GudaActivity.packageName);
		// Compared with a fixed 32-character hex string, the length MD5.getSign produces.
		assertEquals("5289df737df57326fcdd22597afb1fac", GudaActivity.MD5Code);
		assertEquals(4321, (int) ReflectionHelpers.getStaticField(GudaActivity.class, "Lac"));
		assertTrue(CasgameInterface.initialized);
		assertEquals("createRole", Matrix.lastStat.get("type"));
		assertEquals("鼓蛐游戏1区", Matrix.lastStat.get("zonename"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// At 5 s gudaGG is set but GameInterface is not yet initialized. By 20 s in total, it is.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(GudaActivity.gudaGG);
		assertFalse(GameInterface.initialized);
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		assertTrue(GameInterface.initialized);
	}

	@Test
	public void chinaMobileOfflineShowsDialog() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network isOnline is false, and for operator 46000 an AlertDialog must be
		// showing after launch.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start("46000");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void otherCarriersSkipMigu() {
		// Each start launches a new activity. 46001 gives type 2, 46003 gives type 3, and an empty
		// operator gives type 0 with Lac 0. After 20 s, GameInterface must still not be
		// initialized.
		start("46001");
		assertEquals(2, GudaActivity.phoneType);
		start("46003");
		assertEquals(3, GudaActivity.phoneType);
		start("");
		assertEquals(0, GudaActivity.phoneType);
		assertEquals(0, (int) ReflectionHelpers.getStaticField(GudaActivity.class, "Lac"));
		ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
		assertFalse(GameInterface.initialized);
	}
}
