/*
 * Connects the game's Lua side to the UC game SDK. Constructing the object publishes it as the
 * static instance, shows a progress dialog that cannot be cancelled, checks the network and
 * initializes the SDK. Static entry points then handle login, exit, logout, the user center,
 * payment and role-data submission, and the login, exit, logout and float button calls are posted
 * to the activity's UI thread. Lua function handles for login and exit are kept in static fields,
 * called with a session id or "0", then released and reset to 0. Payment reads the values stored
 * by ucSetPrice and ucSetInfo, and role submission reads the five setters, so those setters must
 * run first.
 */
package com.alsalin.games.worldship;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class UCHelper {
	/**
	 * Set by the constructor; the static entry points and the login callback dereference it, so a
	 * UCHelper must exist before any of them run.
	 */
	public static UCHelper instance = null;
	protected static final String GameActivity = null;
	/**
	 * Price passed to the SDK by ucSdkPay; stays 0 until ucSetPrice is called.
	 */
	private float amount = 0;
	private String callBackInfo;
	/**
	 * Lua function handle waiting for the login result; reset to 0 after it has been called and
	 * released.
	 */
	static int loginCallBack;
	static int confirmExitcallBack;

	// 记录角色信息
	private static String UserId;
	private static String UserName;
	private static String UserLevel;
	/**
	 * Held as an int because setZoneId parses its string argument; 0 until set.
	 */
	private static int ZoneId;
	private static String ZoneName;

	/**
	 * Acts only on status 0 with a non-null order, and then just prints the order fields to
	 * standard output; nothing is passed back to Lua.
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int GameStatusCode, OrderInfo payInfo) {
			// 支付详情callback
			if (GameStatusCode == 0) {
				if (payInfo != null) {
					String orderId = payInfo.getOrderId();
					float orderAmount = payInfo.getOrderAmount();
					int payWay = payInfo.getPayWay();
					String payWayName = payInfo.getPayWayName();
					System.out.print(orderId + "," + orderAmount + "," + payWay + ","
							+ payWayName);
				}

			}
		}
	};

	/**
	 * The instance is published before init so that later static calls and SDK callbacks can reach
	 * this object.
	 */
	public UCHelper() {
		Log.d("UCHelper", "*****************UCHelper onCreate****************");
		UCHelper.instance = this;
		ucSdkInit();
	}

	/**
	 * Returns at once and does not wait for the dialog. Settings opens the system settings screen,
	 * exit ends the process, and nothing here checks again after the user comes back from
	 * settings.
	 */
	public boolean checkNetwork() {
		if (!APNUtil.isNetworkAvailable(Worldship.instance)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(Worldship.instance);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					Worldship.instance.startActivityForResult(intent, 0);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The dialog cannot be cancelled and is dismissed by the init callback. When the network check
	 * fails, it is dismissed, init is skipped and the user gets the settings/exit dialog instead.
	 */
	final void ucSdkInit() {
		final ProgressDialog dialog = ProgressDialog.show(Worldship.instance,
				"", "正在初始化", true);
		dialog.setCancelable(false);

		if (checkNetwork()) {
			try {
				// Registered before initSDK. It re-runs init on -10 (logged as NO_INIT), destroys
				// the float button on 0, requests logout on -2 and only logs -11; if registration
				// throws, the exception is swallowed and no listener is set.
				UCGameSDK.defaultSDK().setLogoutNotifyListener(
						new UCCallbackListener<String>() {
							public void callback(int statuscode, String msg) {
								String s = "游戏接收到用户退出通知" + msg + statuscode;
								Log.e("UCGameSDK", s);
								if (statuscode == -10) {
									Log.d("UCHelper",
													"*****************UCHelper UCGameSDKStatusCode.NO_INIT****************");
									ucSdkInit();
								}
								if (statuscode == -11) {
									Log.d("UCHelper",
											"*****************UCHelper UCGameSDKStatusCode.NO_LOGIN****************");
								}
								if (statuscode == 0) {
									Log.d("UCHelper",
											"*****************UCHelper UCGameSDKStatusCode.SUCCESS****************");
									ucSdkDestoryFloatButton();
								}
								if (statuscode == -2) {
									Log.d("UCHelper",
											"*****************UCHelper UCGameSDKStatusCode.FAIL****************");
									ucSdkLogout();
								}
							}
						});
			} catch (UCCallbackListenerNullException e1) {
			}

			try {
				GameParamInfo gpi = new GameParamInfo();
				gpi.setCpId(UCSdkConfig.cpId);
				gpi.setGameId(UCSdkConfig.gameId);
				gpi.setServerId(UCSdkConfig.serverId);

				gpi.setFeatureSwitch(new FeatureSwitch(
						true, false));
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
				UCGameSDK.defaultSDK().setLoginUISwitch(
						UCLoginFaceType.USE_WIDGET);
				// The callback dismisses the progress dialog for every code. On -100 it calls
				// ucSdkInit again, which opens a new dialog and repeats the network check.
				UCGameSDK.defaultSDK().initSDK(
						Worldship.instance.getApplicationContext(),
						UCLogLevel.DEBUG, UCSdkConfig.debugMode, gpi,
						new UCCallbackListener<String>() {

							@Override
							public void callback(int code, String msg) {
								dialog.dismiss();
								switch (code) {
								case 0:
									Log.d("UCHelper",
											"*****************UCHelper UCGameSDKStatusCode.InitSUCCESS****************");
									break;
								case -100:
									Log.d("UCHelper",
											"*****************UCHelper UCGameSDKStatusCode.INIT_FAIL****************");
									ucSdkInit();
									break;
								default:
									break;
								}
							}
						});
			} catch (UCCallbackListenerNullException e1) {
				e1.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			dialog.dismiss();
		}
	}

	/**
	 * The handle is stored statically so the SDK callback can reach it; a second call before the
	 * result arrives overwrites the first handle without releasing it.
	 */
	public static void ucSdkLogin(final int loginResultFunc) {
		loginCallBack = loginResultFunc;
		Worldship.instance.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							// Float button creation and display are both posted to the UI thread
							// in this order, so creation runs first; Lua then receives the session
							// id.
							if (statuscode == 0) {
								// 取得SID
								String sid = UCGameSDK.defaultSDK().getSid();
								UCHelper.instance.ucSdkCreateFloatButton();
								UCHelper.instance.ucSdkShowFloatButton();
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginCallBack, sid);
								Cocos2dxLuaJavaBridge.releaseLuaFunction(loginCallBack);
								loginCallBack = 0;
							}

							// Init is re-run and Lua receives "0". Codes other than 0, -10 and
							// -600 neither call nor release the handle, so it stays stored.
							if (statuscode == -10) {
								UCHelper.instance.ucSdkInit();
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginCallBack, "0");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(loginCallBack);
								loginCallBack = 0;
							}
							
							if (statuscode == -600) {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginCallBack, "0");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(loginCallBack);
								loginCallBack = 0;
							}
						}
					};
					UCGameSDK.defaultSDK().login(Worldship.instance,
							loginCallbackListener);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Only -702 acts: Lua receives "0", the handle is released, float button removal is posted,
	 * and the process exits. -703 and all other codes do nothing.
	 */
	public static void ucSdkExit(final int confirmExit) {
		confirmExitcallBack = confirmExit;
		Worldship.instance.runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().exitSDK(Worldship.instance,
						new UCCallbackListener<String>() {

							@Override
							public void callback(int statuscode, String data) {
								if (-703 == statuscode) {

								} else if (-702 == statuscode) {
									Log.e("UCGameSDK", "退出SDK");
									Cocos2dxLuaJavaBridge
											.callLuaFunctionWithString(confirmExitcallBack, "0");
									Cocos2dxLuaJavaBridge
											.releaseLuaFunction(confirmExitcallBack);
									confirmExitcallBack = 0;
									// 游戏退出动作，退出时销毁浮动按钮
									UCHelper.instance.ucSdkDestoryFloatButton();
									
									System.exit(0);
								}
							}
						});
			}
		});
	}

	/**
	 * The outcome arrives through the logout listener registered in ucSdkInit, not here; an
	 * exception thrown by the call is swallowed.
	 */
	public static void ucSdkLogout() {
		Worldship.instance.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().logout();
				} catch (UCCallbackListenerNullException e) {
				}
			}
		});
	}

	// 创建悬浮按钮
	final void ucSdkCreateFloatButton() {
		Worldship.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(
							Worldship.instance,
							new UCCallbackListener<String>() {

								@Override
								public void callback(int statuscode, String data) {
									// The callback only logs its status and data; it does not
									// change any state.
									Log.d("SelectServerActivity`"
											+ "floatButton Callback",
											"statusCode == " + statuscode
													+ "  data == " + data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 显示悬浮按钮
	final void ucSdkShowFloatButton() {
		// Reached from the login callback right after ucSdkCreateFloatButton, so both runnables
		// are queued on the UI thread in that order.
		Worldship.instance.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// x为浮动按钮的X轴位置，y为浮动按钮的Y轴位置
					UCGameSDK.defaultSDK().showFloatButton(
							Worldship.instance, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Called by the logout listener on status 0 and by the exit callback on -702.
	 */
	final void ucSdkDestoryFloatButton() {
		// 销毁悬浮按钮
		Worldship.instance.runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(Worldship.instance);
			}
		});
	}

	/**
	 * Unlike login and logout, this runs on the caller's thread. On -11 it starts login with the
	 * stored handle, which is 0 once an earlier login result has been delivered.
	 */
	public static void ucSdkEnterUserCenter() {
		try {
			UCGameSDK.defaultSDK().enterUserCenter(
					Worldship.instance.getApplicationContext(),
					new UCCallbackListener<String>() {
						public void callback(int statuscode, String data) {
							switch (statuscode) {
							case -10:
								// 没有初始化
								UCHelper.instance.ucSdkInit();
								break;
							case -11:
								// 没有登录
								UCHelper.ucSdkLogin(loginCallBack);
								break;
							default:
								break;
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * For example, "6" becomes 6.0; a non-numeric string makes Float.parseFloat throw
	 * NumberFormatException to the caller.
	 */
	public static void ucSetPrice(String price){
		instance.amount = Float.parseFloat(price);
	}
	
	public static void ucSetInfo(String info){
		instance.callBackInfo = info;
	}
	
	/**
	 * If the setters were never called, the amount is 0 and the custom info is null. An exception
	 * from pay is swallowed, and the result reaches only payResultListener.
	 */
	public static void ucSdkPay(){
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo(instance.callBackInfo);
		pInfo.setServerId(UCSdkConfig.serverId);
		pInfo.setAmount(instance.amount);
		
		try {
            UCGameSDK.defaultSDK().pay(Worldship.instance.getApplicationContext(), pInfo, instance.payResultListener);
        } catch (UCCallbackListenerNullException e) {
        }
	}
	
	/**
	 * A null argument makes the String constructor throw NullPointerException.
	 */
	public static void setUserId(String userId){
		UserId = new String(userId);
	}
	
	public static void setUserName(String userName){
		UserName = new String(userName);
	}
	
	public static void setUserLevel(String userLevel){
		UserLevel = new String(userLevel);
	}
	
	/**
	 * For example, "12" is stored as 12; non-numeric input throws NumberFormatException to the
	 * caller.
	 */
	public static void setZoneId(String zoneId){
		//传入字符串,以int型传输
		ZoneId = Integer.parseInt(zoneId);
	}
	
	public static void setZoneName(String zoneName){
		ZoneName = new String(zoneName);
	}
	
	/**
	 * Any role string never set is null, and org.json's put with a null value leaves that key out;
	 * an unset zone is sent as 0. Exceptions are swallowed, so the log line appears only when
	 * submission did not throw.
	 */
	public static void ucSdkSubmitExtendData(){
		try {
			JSONObject jsonExData = new JSONObject();
			
			jsonExData.put("roleId", UserId);
			jsonExData.put("roleName", UserName);
			jsonExData.put("roleLevel", UserLevel);
			jsonExData.put("zoneId", ZoneId);
			jsonExData.put("zoneName", ZoneName);
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
			
			Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功"+ UserId + UserName + UserLevel +ZoneName + ZoneId);
		} catch (Exception e) {
		}
		
		
	}
}
