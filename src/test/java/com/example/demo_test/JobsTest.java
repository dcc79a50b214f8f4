/*
 * Exercises GudaActivity's game-facing features after a normal start. Before each test the shared
 * static state is reset and MainActivity is launched with SIM operator 46000. Payment and query
 * results come back through the callback fields, which append to lists, so assertions check both
 * the values and their order. Posted work, dialog button listeners and timed dismissals only run
 * once ShadowLooper is idled, which is why most steps idle before asserting.
 */
package com.example.demo_test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameOpenActivity;

import com.gu.game.sdk.CasgameInterface;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.szgd.Game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** shared/JOBS.md 3至14: 游戏在启动后调用的各项功能. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private Activity activity;
	/**
	 * Codes passed to callback.excute, in arrival order.
	 */
	private final List<Integer> results = new ArrayList<Integer>();
	/**
	 * One word per GudaCallback event, in order, so a test can count how many answers each pay
	 * call produced.
	 */
	private final List<String> payEvents = new ArrayList<String>();
	private final GudaActivity.Callback callback = new GudaActivity.Callback() {
		@Override
		public void excute(int o) {
			results.add(o);
		}
	};
	private final GudaActivity.GudaCallback payCall = new GudaActivity.GudaCallback() {
		public void onSuccess() { payEvents.add("success"); }
		public void onCannel() { payEvents.add("cancel"); }
		public void onFail() { payEvents.add("fail"); }
	};

	@Before
	public void setUp() {
		// reset is an instance method of StartTest. Without it, static flags set by earlier tests
		// would leak into this one.
		new StartTest().reset();
		activity = StartTest.start("46000");
	}

	/**
	 * Presses a button of the newest AlertDialog and then runs posted work. This lets listeners
	 * that post to the main looper, such as the user-info request, finish before the next
	 * assertion.
	 */
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * addContentView attaches ad views to this container, so its child count tells how many ads
	 * are on screen.
	 */
	private ViewGroup content() {
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	@Test
	public void miguPayShowsWaitAndTipThenAnswersOnce() {
		// With h1 at 0 and d2 at 2, MiguPay is expected to show a MyProgressDialog and to show and
		// then cancel the billing toast. It should answer exactly once with BILLING_FAIL, because
		// GameInterface.paid is false.
		GudaActivity.h1 = 0;
		GudaActivity.d2 = 2;
		GudaActivity.getInstance().MiguPay("001", callback);
		ShadowLooper.idleMainLooper();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof MyProgressDialog && wait.isShowing());
		assertSame(GudaActivity.toast, ShadowToast.getLatestToast());
		assertTrue(shadowOf(GudaActivity.toast).isCancelled());
		assertEquals(Integer.valueOf(GameInterface.BILLING_FAIL), results.get(0));
		assertEquals(1, results.size());
		// Three seconds covers MyProgressDialog's 3000 ms self-dismiss.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertFalse(wait.isShowing());

		// Once paid, the three-argument call with true answers BILLING_SUCCESS without a new toast
		// or dialog. The toast count is unchanged and the latest dialog is still the old one.
		GameInterface.paid = true;
		int toasts = ShadowToast.shownToastCount();
		GudaActivity.getInstance().MiguPay("001", callback, true);
		ShadowLooper.idleMainLooper();
		assertEquals(Integer.valueOf(GameInterface.BILLING_SUCCESS), results.get(1));
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertSame(wait, ShadowDialog.getLatestDialog());
	}

	@Test
	public void telecomAndUnicomPayAnswerAndCloseDialog() {
		// Each pay call must close its dialog after answering. paid flips between the two calls,
		// so the list reads [2, 1], with PAY_FAIL 2 and PAY_SUCCESS 1.
		GudaActivity.getInstance().EgamePay(5, callback);
		ShadowLooper.idleMainLooper();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		CasgameInterface.paid = true;
		GudaActivity.getInstance().LcPay(5, callback);
		ShadowLooper.idleMainLooper();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("[" + CasgameInterface.PAY_FAIL + ", " + CasgameInterface.PAY_SUCCESS + "]", results.toString());
	}

	@Test
	public void unicomLongPayUsesLoadingDialog() {
		// The five-argument LcPay uses a LoadingProgressDialog, which is closed again once
		// PAY_FAIL arrives.
		GudaActivity.getInstance().LcPay("宝石", 600, "游戏", "公司", callback);
		ShadowLooper.idleMainLooper();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingProgressDialog);
		assertFalse(loading.isShowing());
		assertEquals(Integer.valueOf(CasgameInterface.PAY_FAIL), results.get(0));
	}

	@Test
	public void setBuyInfoReadsSettingsUnderMappedNames() {
		final List<Message> got = new ArrayList<Message>();
		GudaActivity.SetbuyinfoCallback call = new GudaActivity.SetbuyinfoCallback() {
			@Override
			public void excute(Message msg) {
				got.add(msg);
			}
		};
		// Mode 0 sends MD5Code + "@" + Level_num + ",0", here MD5Code + "@3,0". With no x map the
		// flat keys apply, giving h1 0 and d2 2. After a further 500 ms, GameInterface is
		// initialized.
		GudaActivity.Level_num = "3";
		CasgameInterface.buyInfo = "{\"h1\":0,\"d2\":2}";
		GudaActivity.getInstance().setBuyInfo(call, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(GudaActivity.MD5Code + "@3,0", CasgameInterface.lastRequest);
		assertEquals(0, GudaActivity.h1);
		assertEquals(2, GudaActivity.d2);
		assertEquals(1, got.size());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(GameInterface.initialized);

		// Mode 1 sends MD5Code + ",0,1". The x map renames h1 to a and d2 to b, so h1 is read from
		// a (1) instead of the plain h1 (0), and d2 from b (0).
		CasgameInterface.buyInfo = "{\"x\":{\"h1\":\"a\",\"d2\":\"b\"},\"h1\":0,\"a\":1,\"b\":0}";
		GudaActivity.getInstance().setBuyInfo(call, 1);
		ShadowLooper.idleMainLooper();
		assertEquals(GudaActivity.MD5Code + ",0,1", CasgameInterface.lastRequest);
		assertEquals(1, GudaActivity.h1);
		assertEquals(0, GudaActivity.d2);
		assertEquals(2, got.size());
	}

	@Test
	public void tongJiReportsEvent() {
		// The event number arrives at CasgameInterface.order as its pay code.
		GudaActivity.tongJi(7);
		assertEquals(7, CasgameInterface.lastOrder);
	}

	@Test
	public void embeddedAdsShowAndClose() {
		// GudaB adds one ad view, and GudaOnDestroy removes it.
		GudaActivity.GudaB();
		ShadowLooper.idleMainLooper();
		assertEquals(1, content().getChildCount());
		GudaActivity.GudaOnDestroy();
		assertEquals(0, content().getChildCount());

		final boolean[] closed = { false };
		// In the ad layout the text is child 0 and the close button is child 1. Clicking the
		// button removes the ad and then calls this listener.
		GudaActivity.GudaC(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closed[0] = true;
			}
		});
		ShadowLooper.idleMainLooper();
		ViewGroup ad = (ViewGroup) content().getChildAt(0);
		((Button) ad.getChildAt(1)).performClick();
		assertTrue(closed[0]);
		assertEquals(0, content().getChildCount());

		// Of these three strings, only "1,2,3,1002" is expected to show an ad. The other two leave
		// the content empty.
		GudaActivity.Umeng("1,2,3,1001");
		GudaActivity.Umeng("1,2,1002");
		ShadowLooper.idleMainLooper();
		assertEquals(0, content().getChildCount());
		GudaActivity.Umeng("1,2,3,1002");
		ShadowLooper.idleMainLooper();
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void qihooLoginThenPay() {
		// Without a logged-in user, a pay call shows the login-needed toast, reports fail at once
		// and opens a login dialog. Declining the dialog leaves mQihooUserInfo null.
		GudaActivity.ThirdPartyPay("1", "宝石", "6", payCall);
		assertEquals("需要登录才能执行此操作", ShadowToast.getTextOfLatestToast());
		assertEquals("[fail]", payEvents.toString());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertNull(GudaActivity.mQihooUserInfo);
		assertEquals("需要登录才能执行此操作", ShadowToast.getTextOfLatestToast());

		GudaActivity.ThirdPartyPay("1", "宝石", "6", payCall);
		// Accepting shows a progress dialog titled get_user_title. It is closed once the posted
		// user-info request answers with a valid user.
		click(DialogInterface.BUTTON_POSITIVE);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.get_user_title), shadowOf(progress).getTitle());
		assertFalse(progress.isShowing());
		assertTrue(GudaActivity.mQihooUserInfo.isValid());

		GudaActivity.ThirdPartyPay("1", "宝石", "6", payCall);
		// Price "6" becomes "600.0", the same scaling as getPrice("1.5") giving "150.0". The call
		// fails until Matrix.paid is set, so the four events end with the only success.
		assertEquals("600.0", GudaActivity.Price);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		Matrix.paid = true;
		GudaActivity.ThirdPartyPay("1", "宝石", "6", payCall);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[fail, fail, fail, success]", payEvents.toString());
	}

	@Test
	public void loginWithoutTokenAndAccountSwitch() {
		// The login callback is a private static field, so it is read by reflection. A reply whose
		// data has no access_token must give the failure toast.
		IDispatcherCallback login = ReflectionHelpers.getStaticField(GudaActivity.class, "mLoginCallback");
		login.onFinished("{\"errno\":0,\"data\":{}}");
		assertEquals("get access_token failed!", ShadowToast.getTextOfLatestToast());

		// Function code 258 through the SDK callback opens a dialog. Accepting it leads to a toast
		// mentioning access_token and a valid user.
		GudaActivity.mSDKCallback.execute(activity, 258, null);
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("access_token"));
		assertTrue(GudaActivity.mQihooUserInfo.isValid());
	}

	@Test
	public void qihooPayAnswers() {
		// Each error_code value maps to the toast asserted after it, while -2 only adds a fail
		// event. Text that is not JSON gives a toast starting with 严重错误.
		GudaActivity.payCallback = payCall;
		GudaActivity.mPayCallback.onFinished("{\"error_code\":-1}");
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		GudaActivity.mPayCallback.onFinished("{\"error_code\":-2}");
		assertEquals("[fail]", payEvents.toString());
		GudaActivity.mPayCallback.onFinished("{\"error_code\":4010201}");
		assertEquals(activity.getString(R.string.access_token_invalid), ShadowToast.getTextOfLatestToast());
		GudaActivity.mPayCallback.onFinished("{\"error_code\":4009911}");
		assertEquals(activity.getString(R.string.qt_invalid), ShadowToast.getTextOfLatestToast());
		GudaActivity.mPayCallback.onFinished("not json");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("严重错误"));
	}

	@Test
	public void exitStaysOrLeaves() {
		// Back goes through MainActivity to ThirdPartyExit. The negative button keeps the
		// activity, and the positive one finishes it.
		activity.onBackPressed();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void miguExitConfirmOrCancel() {
		// With isMigu set, the test presses positive and then negative on the newest dialog and
		// expects the game to keep running. MiguExitGame's positive button must then finish it.
		GudaActivity.isMigu = true;
		GudaActivity.ThirdPartyExit(activity);
		click(DialogInterface.BUTTON_POSITIVE);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		GudaActivity.MiguExitGame();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void miguGamePageStarts() {
		// Robolectric records the started Intent instead of launching it, and the Intent must name
		// GameOpenActivity.
		GudaActivity.MiguActivity(activity);
		assertEquals(GameOpenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void helpers() {
		// getAssets must return "line one" for info.txt and null for a missing file. getPrice must
		// give null for text that is not a number.
		GudaActivity.showToast("你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		assertEquals("鼓蛐游戏", GudaActivity.getAppName());
		assertEquals("line one", GudaActivity.getInstance().getAssets("info.txt"));
		assertNull(GudaActivity.getInstance().getAssets("none.txt"));
		assertEquals("150.0", GudaActivity.getPrice("1.5"));
		assertNull(GudaActivity.getPrice("abc"));
		assertFalse(GudaActivity.getOrientation());
	}
}
