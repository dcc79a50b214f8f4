/*
 * Wraps several billing and account SDKs behind static helpers that a game calls from its
 * activity. init stores the Activity in the static context that nearly every other method uses, so
 * it must run first; it then registers CasgameInterface, schedules the GameUtils setup and, when
 * phoneType is 1, a delayed GameInterface setup. The carrier payments (MiguPay, EgamePay, LcPay)
 * move onto the UI thread, show a spinner, start an SDK order and pass the SDK's integer result to
 * a Callback. The ThirdParty* methods drive the Matrix SDK: a login or account switch gives an
 * access token, QihooUserInfoTask turns it into mQihooUserInfo, and ThirdPartyPay needs that user
 * before it opens the pay screen, whose JSON result reaches the GudaCallback.
 */
package com.example.demo_test;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameOpenActivity;

import com.gu.game.sdk.CasgameInterface;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.demosp.payment.QihooPayInfo;
import com.qihoo.gamecenter.sdk.demosp.utils.ProgressUtil;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfo;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfoListener;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfoTask;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.szgd.Game.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GudaActivity {
	public static GudaActivity instance = null;
	/**
	 * Lazily creates the single instance. Almost all state is static, so the instance is only
	 * needed to reach the instance methods such as init, the pay methods and onGotUserInfo.
	 */
	public static GudaActivity getInstance() {
		if (instance == null) {
			instance = new GudaActivity();
		}
		return instance;
	}

	/**
	 * Set by init or ThirdPartyInit and used by every dialog, toast and SDK call. Until one of
	 * them runs, those calls throw NullPointerException.
	 */
	public static Activity context;
	public static String MD5Code;
	public static boolean UmengInit;
	public static boolean gudaGG;
	public static boolean xinshoulibao;
	public static Toast toast;
	private static ProgressDialog JDloadingDialog;
	/**
	 * Holds the string from getPrice. getPayIntent puts it into the "amount" extra, so
	 * ThirdPartyPay must set it before doSdkPay runs.
	 */
	public static String Price;
	public static String Name;
	/**
	 * Set by ThirdPartyPay, then read by mPayCallback and checkLoginInfo. A pay result or failed
	 * login check that arrives before any ThirdPartyPay call has no callback to report to.
	 */
	public static GudaCallback payCallback;
	private static int Lac;
	public static int phoneType;
	public static boolean cuInit;
	private static boolean ctInit;
	public static String packageName;
	private static Runnable runnable;
	public static boolean dingshiqi = false;
	private static TelephonyManager tm;

	public static int v1 = 1;

	public static int d1 = 0;

	/** 为2时计费期间显示提示toast */
	public static int d2 = 0;

	public static int d3 = 0;

	public static int j1 =1;

	/** 为0时计费前显示MyProgressDialog */
	public static int h1 =1;

	public static int g1 = 1;

	private static int f1 = 0;

	private static int s1 = 1;

	public static int c1 = 0;

	private static String DCcode = null;

	private static boolean isCancel = true;

	public static int a1 = 0;

	private static int u1 = 1;

	private static int k1 = 0;

	private static String imsi;
	private static String imei;
	private static String mmchannel;
	private static String cpparam;

	private static String payCode;
	private static String payCode1;

	/**
	 * Built when the class is first initialised, so it is bound to that thread's Looper. The
	 * delayed SDK setups and the quit callback's exit step are posted through it.
	 */
	private static Handler handler = new Handler();
	private static Object obj = new Object();
	public static boolean db = false;
	/** 玩家等级 */
	public static String Level_num = "0";
	/** 游戏标题 */
	public static String AppName;
	public String codeType;
	protected static QihooUserInfo mQihooUserInfo;
	public static boolean isThirdParty = true;
	public static boolean isThirdPartyExit = true;

	private ProgressDialog mProgress;
	private static boolean mIsInOffline = false;
	protected static String mAccessToken = null;
	/** 标记当前access_token是否合法，true＝合法，false＝已失效 */
	protected static boolean isAccessTokenValid = true;
	/**
	 * Set false when a pay result carries code 4009911, and set back to true by getUserInfo and by
	 * pay result -2.
	 */
	protected static boolean isQTValid = true;
	/**
	 * Chooses the exit path in mQuitCallback: MiguExitGame when true, otherwise finish and
	 * Matrix.destroy.
	 */
	public static boolean isMigu;
	/**
	 * Shared guard between MiguInit and MiguInitDelay. Whichever marks it first stops the other
	 * from calling GameInterface.initializeApp again.
	 */
	private static boolean isMiguInit;
	private static String NOTIFY_URI = "http://203.0.113.10:8890/sync/s60.php";
	private static String APP_SERVER_URL_GET_USER = "https://openapi.360.cn/user/me.json?access.token=";
	public static boolean isLandScape ;
	
	/**
	 * One-shot flag for MiguPay. Each MiguPay call sets it, and it is cleared after the first
	 * result is handed on, so repeated onResult calls reach the caller only once. Because it is
	 * static, a new MiguPay re-arms it for any earlier billing that is still pending.
	 */
	public static boolean isCallback;

	/**
	 * Assigns context before anything else because TelephoneUtils, MD5 and CheckLacTool all take
	 * it. The SDK steps sit inside a Throwable catch: a failure is only logged and the activity
	 * continues, but the steps after the failing one are skipped.
	 */
	public void init(Activity c) {
		context = c;
		
		// 判断手机类型
		phoneType = TelephoneUtils.getProvidersType(context);
		packageName = context.getPackageName();
		MD5Code = MD5.getSign(context);
		Lac = CheckLacTool.isGoodLac(context, phoneType);
		try {
			// 初始化sdk
			CasgameInterface.init(context, true);
			// 初始化长款计费
			CasgameInterface.payReg(context, null);
			// 初始化鼓蛐内嵌
			GudaInterface();
			// 初始化咪咕
			if (phoneType == 1) {
				// Schedules the 20-second fallback GameInterface setup. An earlier setBuyInfo
				// response can run MiguInit first and make this fallback do nothing.
				MiguInitDelay();
			}
			if (phoneType == 1 ){
				if (!TelephoneUtils.isOnline(context))
					cmgame.onlineDialog();
			}
		} catch (Throwable e) {
			Log.i("ysj","Guda_init_error:" + e);
		}
	}

	/**
	 * 移动计费
	 * 
	 * @param paycode
	 */
	public void MiguPay(final String paycode, final Callback callback) {
		// All work is posted to the UI thread because the game may call in from another thread,
		// while dialogs and toasts need the main thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				isCallback = true;
				if (h1 == 0){
					new MyProgressDialog(context);
				}
				JDloadingDialog = new ProgressDialog(context);
				JDloadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				JDloadingDialog.setMessage("处理中...");

				if (d2 == 2) {
					toast = new Toast(context);
					
					ParamTool.showBillingToast(context, toast);
				}

				// Dismisses the loading dialog if it is showing. While isCallback is still set, it
				// cancels the billing toast when d2 is 2 and hands resultCode to the caller
				// exactly once.
				GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String billingIndex,
							Object obj) {
						if (JDloadingDialog != null && JDloadingDialog.isShowing()) {
							JDloadingDialog.dismiss();
						}
						if (isCallback){
							try {
								if (d2 == 2)
									toast.cancel();
							} catch (Throwable e) {
								
							}
							callback.excute(resultCode);
							isCallback = false;
						}
					}
				};
				GameInterface.doBilling(context, true, true, paycode,
						TelephoneUtils.getCpparam(context), billingCallback);
			}
		});
	}

	/**
	 * 电信计费
	 * 
	 * @param paycode
	 */
	public void EgamePay(final int paycode, final Callback callback) {
		
		// The spinner cannot be closed by touching outside it. The order result arrives on a
		// Handler bound to the main Looper; it dismisses the spinner and passes msg.what unchanged
		// to callback.
		context.runOnUiThread(new Runnable() {
			public void run() {
				
				final ProgressDialog loadingDialog = new ProgressDialog(context);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog.setMessage("处理中...");
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.show();
				CasgameInterface.order(context, paycode,
						new Handler(Looper.getMainLooper()) {
							public void handleMessage(Message msg) {
								if (loadingDialog != null
										&& loadingDialog.isShowing()) {
									loadingDialog.dismiss();
								}
								callback.excute(msg.what);
							}
						}, null);
				
			}
		});
	}

	/**
	 * 联通计费
	 * 
	 * @param paycode
	 * @param callback
	 */
	public void LcPay(final int paycode, final Callback callback) {
		// Same path as EgamePay: CasgameInterface.order with the integer paycode, and msg.what
		// forwarded after the spinner closes.
		context.runOnUiThread(new Runnable() {
			public void run() {

				
				final ProgressDialog loadingDialog = new ProgressDialog(context);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog.setMessage("处理中...");
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.show();
				CasgameInterface.order(context, paycode,
						new Handler(Looper.getMainLooper()) {
							public void handleMessage(Message msg) {
								if (loadingDialog != null
										&& loadingDialog.isShowing()) {
									loadingDialog.dismiss();
								}
								callback.excute(msg.what);
							}
						}, null);
			}
		});
	}

	/**
	 * 联通长款计费
	 * 
	 * @param name
	 * @param price
	 * @param gameName
	 * @param companyName
	 * @param callback
	 */
	public void LcPay(final String name, final int price,
			final String gameName, final String companyName,
			final Callback callback) {
		// Exceptions raised while building the dialog or starting orderView are swallowed, and in
		// that case callback never runs.
		context.runOnUiThread(new Runnable() {
			public void run() {
				try {

					
					final LoadingProgressDialog loadingDialog = new LoadingProgressDialog(
							context);
					loadingDialog.show();
					CasgameInterface.orderView(context, name, price,
							gameName, companyName, "4000000000",
							new Handler(Looper.getMainLooper()) {
								public void handleMessage(Message msg) {
									// msg.what is copied into k before posting because the Looper
									// recycles the Message once handleMessage returns. The posted
									// Runnable therefore must not read msg.
									final int k = msg.what;
									context.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											loadingDialog.dismiss();
											callback.excute(k);
										}
									});
								}
							}, 1, 1, 1, 0, 3, 0);
				} catch (Exception e) {
					
					
				}
			}
		});
	}

	/**
	 * 获取计费显示信息
	 * 
	 * @param call
	 * @param report
	 *            为0时同时上报玩家等级
	 */
	public void setBuyInfo(final SetbuyinfoCallback call, int report) {
		try {
			String s = "";
			// Builds the request string. For example, MD5Code "S" with Level_num "5" gives "S@5,0"
			// when report is 0, and "S,0,1" for any other report value.
			if (report == 0)
				s = MD5Code + "@" + Level_num + ",0";
			else
				s = MD5Code + ",0,1";

			CasgameInterface.getShowBuyInfo(context,
					new Handler(Looper.getMainLooper()) {
						public void handleMessage(Message msg) {
							try {
								// Expects a JSON string in msg.obj. "x" goes to ParamTool.setValue
								// before h1 and d2 are read, because their key names come from
								// ParamTool.getValue. Missing keys fall back to 1 and 0. A
								// JSONException leaves h1 and d2 unchanged, yet MiguInit and
								// call.excute still run.
								JSONObject jsonObject = new JSONObject(msg.obj.toString());
								if (!jsonObject.isNull("x"))
									ParamTool.setValue(jsonObject.optString("x"));
								h1 = jsonObject.optInt(ParamTool.getValue("h1"), 1);
								d2 = jsonObject.optInt(ParamTool.getValue("d2"), 0);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// 咪咕尚未初始化时进行初始化
							if (!isMiguInit) {
								MiguInit();
							}
							call.excute(msg);
						}
					}, s);
		} catch (Exception e) {
			Log.i("ysj","showinfo2-err:" + e);
		}
	}

	/**
	 * 咪咕初始化
	 */
	private static void MiguInit() {
		// Marks isMiguInit straight away, even though initializeApp runs 500 ms later and only for
		// phoneType 1. So for any phoneType, neither a later setBuyInfo nor the 20-second fallback
		// will run initialisation again.
		if (phoneType == 1) {
			handler.postDelayed(new Runnable() {
				public void run() {
					GameInterface.initializeApp(context);
				}
			}, 500);
		}
		isMiguInit = true;
	}

	/**
	 * 打印toast
	 * 
	 * @param text
	 */
	public static void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends an order of the given type through the shared handler. That handler has no
	 * handleMessage override, so any reply is dropped and only the log records the call.
	 */
	public static void tongJi(int type) {
		CasgameInterface.order(context, type, handler, null);
		Log.i("ysj","tongJi=" + type);
	}

	/**
	 * 鼓蛐内嵌广告初始化
	 */
	public static void GudaInterface() {

		// GameUtils.init runs 5 seconds after init, and gudaGG becomes true only at that point.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				GameUtils.init(context);
				gudaGG = true;
			}
		}, 5000);
	}

	public static void GudaB() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameUtils.b(context);
			}
		});

	}

	public static void GudaC(final View.OnClickListener onCloseListener) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameUtils.c(context, onCloseListener);
				
			}
		});

	}

	public static void GudaOnDestroy() {
		GameUtils.onDestroy();
	}

	/**
	 * 解析以逗号分隔的参数, 第四项不为"1-1"时显示鼓蛐内嵌
	 * 
	 * @param params
	 */
	public static void Umeng(String params) {
		// Expects at least four comma-separated integers; with fewer items nothing happens. A
		// non-integer in any of the first four items throws NumberFormatException to the caller.
		String[] t = params.split(",");
		if (t.length >= 4) {
			// 前三项仅校验为整数
			Integer.valueOf(t[0]);
			Integer.valueOf(t[1]);
			Integer.valueOf(t[2]);
			int m = Integer.valueOf(t[3]);
			// Splits the fourth value into thousands and remainder. "1,2,3,1001" gives 1 and 1,
			// which forms "1-1", so GudaB is skipped. "0,0,0,2005" gives "2-5", so GudaB runs.
			if (!(String.valueOf(m / 1000) + "-" + String.valueOf(m % 1000))
					.equals("1-1")) {
				GudaB();
			}
		}
	}
	// --------------------------------------------360 sdk-----------------------------------------------

	/**
	 * sdk在Application中初始化.
	 */
	public static void ThirdPartyAppInit (Application context){
		Matrix.initInApplication(context);
	}
	/**
	 * sdk游戏入口,初始化.
	 */
	public static void ThirdPartyInit(Activity activity, HuaweiPayCallback call, PauseCallback pause) {
		// Replaces the shared context with this activity. It registers mSDKCallback for SDK events
		// and then sends the role statistics from doSdkGetUserInfoByCP.
		context = activity;
		Matrix.setActivity(activity, mSDKCallback, false);
		doSdkGetUserInfoByCP(activity);
	}

	 /**
     * SDK回调，处理切换账号
     */
    protected static CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {

        @Override
        public void execute(Context context, int event,
                String message) {
            // Only event 258 is handled. It reopens the account-switch screen in the current
            // orientation; every other event is ignored.
            switch (event) {

                // 切换账号
                case 258:
                    doSdkSwitchAccount(getOrientation());
                    break;
            }
        }
    };
    
    /**
     * 切换账号回调.
     */
    private static IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            // After a switch that was not cancelled, the raw result is toasted and the token
            // parsed. Unlike login, the previous mQihooUserInfo stays in place until getUserInfo
            // delivers a valid replacement.
            if (isCancelLogin(data))
                return;
            Toast.makeText(context, data, Toast.LENGTH_LONG).show();
            mAccessToken = parseAccessTokenFromLoginResult(data);
            if (!TextUtils.isEmpty(mAccessToken)) {
                getUserInfo();
            } else {
                Toast.makeText(context, "get access_token failed!", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 登录回调.
     */
    private static IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            if (isCancelLogin(data))
                return;
            // Clears mQihooUserInfo first, so a failed token or user lookup leaves no stale user.
            // The next pay attempt then asks for login again.
            mIsInOffline = false;
            mQihooUserInfo = null;
            mAccessToken = parseAccessTokenFromLoginResult(data);
            Log.i("ysj", "mAccessToken received:" + !TextUtils.isEmpty(mAccessToken));
            if (!TextUtils.isEmpty(mAccessToken)) {
                getUserInfo();
            } else {
                Toast.makeText(context, "get access_token failed!", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 切换账号.
     */
    protected static void doSdkSwitchAccount(boolean isLandScape) {
        Intent i = getSwitchAccountIntent(isLandScape);
        Matrix.invokeActivity(context, i, mAccountSwitchCallback);
    }
    
    /**
     * 切换账号的Intent通信参数.
     */
    private static Intent getSwitchAccountIntent(boolean isLandScape) {
        Intent i = new Intent(context, ContainerActivity.class);
        i.putExtra("screen_orientation", isLandScape);// 控制显示横屏或者竖屏
        // Same code as the event that mSDKCallback treats as an account switch.
        i.putExtra("function_code", 258);
        // 登录界面显示关闭按钮
        i.putExtra("login_show_close_icon", true);
        return i;
    }

	public static void ThirdPartyResume(Activity activity) {
		
	}

	public static void ThirdPartyPause(Activity activity) {
	}

	/**
	 * 支付, 结果通过payCall回调通知游戏.
	 * @param paycode  计费代码(未使用)
	 * @param payCall 游戏回调,提示成功或失败
	 */
	public static void ThirdPartyPay(String paycode,  String name,String price,GudaCallback payCall) {
		// Stores the callback and caches name, price, app name and orientation in statics, because
		// getQihooPay and getPayIntent read them there rather than taking them as parameters.
		payCallback = payCall;
		
		Name = name;
		// For example, getPrice("6") gives "600.0". An unparsable price gives null, and the
		// "amount" extra then becomes the text "null".
		Price = getPrice(price);
		AppName = getAppName();
		isLandScape = getOrientation();
        doSdkPay(mQihooUserInfo,isLandScape);
	}

	/**
	 * 退出游戏.
	 */
	public static void ThirdPartyExit(Activity activity) {
		isLandScape = getOrientation();
        doSdkQuit(isLandScape);
	}

	public static boolean getOrientation() {
		// Defaults to true, so an undefined orientation or any exception is treated as landscape.
		boolean isL = true;
		try {
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				isL = true;
			} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				isL = false;
			}
		} catch (Throwable e) {
		}
		return isL;
	}
	
	/** 调用SDK登录 */
    protected static void doSdkLogin(boolean isLandScape) {
        mIsInOffline = false;
        Intent i = getLoginIntent(isLandScape);
        Matrix.execute(context, i, mLoginCallback);
    }

    private static boolean isCancelLogin(String data) {
        try {
            JSONObject jsStr = new JSONObject(data);
            // optInt falls back to -1, so both {"errno":-1} and JSON with no errno count as a
            // cancel and stop the callback. Unparsable data returns false; the token parse then
            // yields null and the failure toast appears.
            int errno = jsStr.optInt("errno", -1);
            if (-1 == errno) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 解析登录回调，返回值为json格式。
     */
    private static String parseAccessTokenFromLoginResult(String data) {
        String at = null;
        try {
            JSONObject jsStr = new JSONObject(data);
            // Needs the shape {"data":{"access_token":...}}. If any level is missing, the result
            // is null, which both login callbacks treat as failure.
            JSONObject jsRes = jsStr.getJSONObject("data");
            at = jsRes.getString("access_token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return at;
    }
    
    /**
     * Resets both validity flags, then shows a cancellable progress dialog whose cancel stops the
     * task. The listener dismisses the dialog, forwards only valid users to onGotUserInfo and
     * otherwise toasts an error, leaving mQihooUserInfo untouched.
     */
    private static void getUserInfo() {
    	isAccessTokenValid = true;
    	isQTValid = true;
        final QihooUserInfoTask mUserInfoTask = QihooUserInfoTask.newInstance();
        // 设置进度等待框
        final ProgressDialog progress = ProgressUtil.show(context, R.string.get_user_title, R.string.get_user_message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mUserInfoTask != null) {
                    mUserInfoTask.doCancel();
                }
            }

        });
        // 从服务器获取用户信息
        mUserInfoTask.doRequest(context, mAccessToken, Matrix.getAppKey(context), new QihooUserInfoListener() {
            @Override
            public void onGotUserInfo(final QihooUserInfo userinfo) {
                progress.dismiss();
                // 处理
                if (userinfo != null && userinfo.isValid()) {
                	getInstance().onGotUserInfo(userinfo);
                } else {
                    Toast.makeText(context, "从应用服务器获取用户信息失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 从应用服务器获取用户信息后，记录登录的用户信息
     * @param userinfo
     */
    public void onGotUserInfo(QihooUserInfo userinfo) {
        ProgressUtil.dismiss(mProgress);

        // A valid user becomes mQihooUserInfo, which checkLoginInfo and getQihooPay read. Any
        // other input clears it, so the next pay attempt requires login again.
        if (userinfo != null && userinfo.isValid()) {
            // 登录成功，记录
            mQihooUserInfo = userinfo;
        } else {
            // 登录失败，清除现场
            clearLoginResult();
        }
    }
    
    private void clearLoginResult() {
        // 清除登录结果
        mQihooUserInfo = null;
    }
    
    /** SDK登录的Intent通信参数. */
    private static Intent getLoginIntent(boolean isLandScape) {
        Intent i = new Intent(context, ContainerActivity.class);
        // Login uses function code 257, the account switch uses 258, and pay uses 1025.
        i.putExtra("function_code", 257);// 功能码
        i.putExtra("screen_orientation", isLandScape);// 控制显示横屏或者竖屏
        // 登录界面显示关闭按钮
        i.putExtra("login_show_close_icon", true);
        return i;
    }
    
    /** 一键登录SDK */
    protected void doSdkLoginOnekeySlient(boolean isLandScape) {
        mIsInOffline = false;
        // Unlike doSdkLogin, it reads the orientation afresh with getOrientation instead of using
        // its parameter.
        Intent i = getLoginIntent(getOrientation());
        Matrix.execute(context, i, mLoginCallback);
    }
    
    /**
     * 调用SDK支付.
     */
    public static void doSdkPay(QihooUserInfo usrinfo, boolean isLandScape) {
    	// When checkLoginInfo fails, it has already reported onFail and opened login, so the game
    	// has to call ThirdPartyPay again after login completes.
    	if (!checkLoginInfo(usrinfo))
    		return;
        QihooPayInfo payInfo = getQihooPayInfo(true);
        Intent it = getPayIntent(isLandScape, payInfo);
        Matrix.invokeActivity(context, it, mPayCallback);
    }
    
    /** 支付监听器 */
    protected static IDispatcherCallback mPayCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            // Empty data returns without calling payCallback, so the game gets no result in that
            // case.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            boolean isCallbackParseOk = false;
            JSONObject jsonRes;
            try {
                jsonRes = new JSONObject(data);
                // error_code 状态码：
                // 0 支付成功，
                // -1 支付取消，
                // 1 支付失败，
                // -2 支付进行中，
                int error_code = jsonRes.optInt("error_code");
                // Set as soon as the JSON parses, so the format-error toast appears only for
                // unparsable data. Codes not listed below do nothing.
                isCallbackParseOk = true;
                switch (error_code) {
                    case 0:
                        payCallback.onSuccess();
                        showToast("支付成功");
                        break;

                    case 1:
                        payCallback.onFail();
                        showToast("支付失败");
                        break;

                    case -1:
                        payCallback.onFail();
                        showToast("支付取消");
                        break;

                    // The payment is still in progress. No game callback fires, and both validity
                    // flags are reset.
                    case -2:
                        isAccessTokenValid = true;
                        isQTValid = true;
                        break;

                    // Token expiry only toasts. payCallback is not called, so the game never
                    // receives a result for this attempt.
                    case 4010201:
                        // access_token 过期失效
                        isAccessTokenValid = false;
                        Toast.makeText(context, R.string.access_token_invalid, Toast.LENGTH_SHORT).show();
                        break;

                    case 4009911:
                        // QT 无效
                        isQTValid = false;
                        Toast.makeText(context, R.string.qt_invalid, Toast.LENGTH_SHORT).show();
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!isCallbackParseOk) {
                Toast.makeText(context, "严重错误！！接口返回数据格式错误！！", Toast.LENGTH_LONG).show();
            }
        }
    };
    /** 构造支付信息 */
    protected static QihooPayInfo getQihooPayInfo(boolean isFixed) {
        QihooPayInfo qihooPayInfo = null;
        // Passes "100" when isFixed is true and "0" otherwise. doSdkPay always passes true.
        if (isFixed) {
            qihooPayInfo = getQihooPay("100");
        } else {
            qihooPayInfo = getQihooPay("0");
        }
        return qihooPayInfo;
    }

    private static QihooPayInfo getQihooPay(String moneyAmount) {
        // The user id is null when nobody is logged in. The order id is the current time formatted
        // to milliseconds in the US locale, so two orders made in the same millisecond share an
        // id.
        String qihooUserId = (mQihooUserInfo == null) ? null : mQihooUserInfo.getId();
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss-SSS", Locale.US);
        String format = sFormat.format(new Date());

        QihooPayInfo qihooPayInfo = new QihooPayInfo();
        qihooPayInfo.setQihooUserId(qihooUserId);
        qihooPayInfo.setMoneyAmount(moneyAmount);
        // 兑换比例
        qihooPayInfo.setExchangeRate("1");
        qihooPayInfo.setProductName(Name);
        qihooPayInfo.setProductId("100");
        // 支付结果通知地址
        qihooPayInfo.setNotifyUri(NOTIFY_URI);
        qihooPayInfo.setAppName(AppName);
        qihooPayInfo.setAppUserName(null);
        qihooPayInfo.setAppUserId("123");
        qihooPayInfo.setAppExt1("abc");
        qihooPayInfo.setAppExt2("efd");
        qihooPayInfo.setAppOrderId(format);
        return qihooPayInfo;
    }
    
    protected static Intent getPayIntent(boolean isLandScape, QihooPayInfo payInfo) {
        Bundle bundle = new Bundle();
        // 是否为横屏！true：横屏
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("qihoo_user_id", payInfo.getQihooUserId());// 用户360id
        // The amount comes from the static Price set by ThirdPartyPay, not from payInfo's money
        // amount.
        bundle.putString("amount", ""+Price);// 金额，单位为分
        bundle.putString("product_name", payInfo.getProductName());// 产品名称
        bundle.putString("product_id", payInfo.getProductId());// 产品ID
        bundle.putString("notify_uri", NOTIFY_URI);// 支付结果通知地址
        // 应用名
        bundle.putString("app_name", payInfo.getAppName());
        bundle.putString("app_user_name", payInfo.getAppUserName());// 应用内用户名
        bundle.putString("app_user_id", payInfo.getAppUserId());// 应用内用户ID
        bundle.putString("app_ext_1", payInfo.getAppExt1());// 应用扩展字段1
        bundle.putString("app_ext_2", payInfo.getAppExt2());// 应用扩展字段2
        bundle.putString("app_order_id", payInfo.getAppOrderId());// 应用订单号
        // 功能代码：支付
        bundle.putInt("function_code", 1025);

        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }
    
    private static boolean checkLoginInfo(QihooUserInfo userInfo){
    	// Offline mode skips the login check. Otherwise a missing or invalid user toasts a
    	// message, reports onFail, opens SDK login and makes doSdkPay stop.
    	if (!mIsInOffline && (userInfo == null || !userInfo.isValid())) {
            Toast.makeText(context, "需要登录才能执行此操作", Toast.LENGTH_SHORT).show();
            payCallback.onFail();
            doSdkLogin(isLandScape);
            return false;
        }
    	return true;
    }
    
    public interface qihooCallback {
		public void excute();
		public void result(int msg);
	}
    
    private static IDispatcherCallback mQuitCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            try {
                JSONObject jsonRes = new JSONObject(data);
                // A missing "which" reads as -1. Only 0 keeps the game running; every other value,
                // including -1, goes on to exit.
                int which = jsonRes.optInt("which", -1);
                switch (which) {
                    case 0:
                        break;

                    default:
                        // 退出游戏
                    	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// The MiguExitGame path shows the GameInterface exit prompt. The
								// other path finishes the activity first and then calls
								// Matrix.destroy.
								if (isMigu){
									MiguExitGame();
								} else{
									context.finish();
									Matrix.destroy(context);
								}
							}
						}, 0);	
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    

    /** 退出的Intent通信参数. */
    protected static void doSdkQuit(boolean isLandScape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putInt("function_code", 2050);
        // 界面背景图片
        bundle.putString("ui_background_pictrue", "");
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);
        Matrix.invokeActivity(context, intent, mQuitCallback);
    }

    /**
     * 数据统计上报.
     */
    protected static void doSdkGetUserInfoByCP(Context context) {
        // Sends a fixed createRole report. With app name "G" and the default empty qihooUserID and
        // qihooUserName, roleid and rolename are both "G" and zonename is "G1区". If getAppName
        // returns null, the prefix becomes the text "null".
        HashMap<String, String> extraData = new HashMap<String, String>();
        extraData.put("type", "createRole");// 角色创建
        extraData.put("power", "1");
        extraData.put("roleid", getAppName()+qihooUserID);// 角色ID
        extraData.put("rolename", getAppName()+qihooUserName);// 角色名字
        extraData.put("rolelevel", "1");// 角色等级
        extraData.put("zoneid", "1");// 游戏区id
        extraData.put("zonename", getAppName()+"1区");// 游戏区名
        extraData.put("balance", "0");// 游戏币余额
        extraData.put("vip", "0");// VIP等级
        extraData.put("partyname", "无");// 帮派名称
        extraData.put("gender", "无");// 性别
        extraData.put("profession", "无");// 职业
        extraData.put("friendlist", "无");// 好友列表

        Matrix.statEventInfo(context, extraData);
    }
    public static String qihooUserID = "";
    public static String qihooUserName = "";
   
   public static void MiguExitGame() {
	  // On confirm, Matrix.destroy runs before finish, the reverse of the non-Migu path in
	  // mQuitCallback. On cancel, the game simply keeps running.
	  GameInterface.exit(context,
			new GameInterface.GameExitCallback() {
				
				@Override
				public void onConfirmExit() {
					Matrix.destroy(context);
					context.finish();
				}
				@Override
				public void onCancelExit() {
			}
	   });
    }
    
    public static void MiguActivity(Context c) {
		// Starts GameOpenActivity from the context that is passed in, not from the shared context.
		Intent intent = new Intent(c, GameOpenActivity.class);
		c.startActivity(intent);		
	} 
	
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
    }
  
    public static String getAppName(){
    	//获取包管理器
    	String appName = null;
    	try {
        	// Reads the label from ApplicationInfo. Any exception, including a null context,
        	// returns null.
        	PackageManager pm = context.getPackageManager();
			ApplicationInfo applicationInfo = context.getApplicationInfo();
			appName = applicationInfo.loadLabel(pm).toString();
		} catch (Exception e) {
		}
    	return appName ;
    }
    
    public String getAssets(String fileName) {
		// Returns only the first line of the asset. An empty file, a missing file or a read error
		// returns null. Both readers close automatically.
		try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
				BufferedReader bufReader = new BufferedReader(inputReader)) {
			String line = bufReader.readLine();
			if (line != null) {
				return line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
    
    public static String getPrice(String p) {
    	String s = null;
    	try {
			// Multiplies the parsed amount by 100 and keeps the double's text form: "1.5" gives
			// "150.0". Any parse failure returns null.
			double d = Double.parseDouble(p);
			s = "" + (d*100);
		} catch (Throwable e) {
		}
    	return s;
    }
    
    public static void ThirdPartyDestroy(Activity activity) {
    }

	/**
	 * 移动计费(不显示等待框和提示)
	 * 
	 * @param paycode
	 * @param callback
	 * @param isC
	 */
	public void MiguPay(final String paycode, final Callback callback, boolean isC) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				isCallback = true;
				// The same one-shot isCallback guard as the other MiguPay, but with no dialog or
				// toast. onResult is synchronized on the listener object.
				GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
					@Override
					public synchronized void onResult(int resultCode, String billingIndex,
							Object obj) {
						if (isCallback){
							callback.excute(resultCode);
							isCallback = false;
						}
					}
				};
				GameInterface.doBilling(context, true, true, paycode,
						TelephoneUtils.getCpparam(context), billingCallback);
			}
		});
	}

	public interface HuaweiPayCallback {
		public void PayResult(String msg);
	}
	public interface PauseCallback {
		public void Result(String req);
	}
    
	private static void MiguInitDelay() {
		// Fallback setup 20 seconds after init. It checks isMiguInit when it fires, so it does
		// nothing if MiguInit already ran.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (!isMiguInit){
					GameInterface.initializeApp(context);
					isMiguInit = true;
					Log.i("ysj","migu_init_delayed");
				}
			}
		}, 20 * 1000);
	}
   
	public interface Callback {
		/**
		 * Receives the SDK's raw result code unchanged: resultCode from GameInterface, msg.what
		 * from CasgameInterface.
		 */
		public void excute(int result);
	}
	/**
	 *  鼓蛐二次计费回调
	 *
	 */
	public interface GudaCallback {
		public void onSuccess();
		public void onCannel();
		public void onFail();
	}
	/**
	 * 计费信息回调
	 *
	 */
	public interface SetbuyinfoCallback {
		/**
		 * Receives the raw buy-info Message after h1 and d2 have been updated from it.
		 */
		public void excute(Message msg);
	}
}
