/*
 * Unlike the online service it imitates, nothing here reaches a network. Login makes a random UUID
 * the sid once the dialog's Login button is pressed. Pay answers at once with code -1 and null
 * data unless paid is set, and then with a numbered order. The float button calls only record
 * flags and coordinates and draw nothing.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the UC game SDK, a sign-in and billing service that no registry serves. It keeps its
 * state in memory, asks the user through AlertDialogs, logs each call with the tag "UCGameSDK" and
 * keeps what it was handed in public fields for the example and the tests to read.
 */
public class UCGameSDK {
	private static final UCGameSDK sdk = new UCGameSDK();
	public boolean initialised;
	/** The sid of the user logged in, or null. */
	public String sid;
	public boolean floatButtonCreated;
	public boolean floatButtonVisible;
	public int floatButtonX;
	public int floatButtonY;
	public UCOrientation orientation;
	public UCLoginFaceType loginFaceType;
	public GameParamInfo gameParamInfo;
	public PaymentInfo paymentInfo;
	public String extendDataType;
	public JSONObject extendData;
	/** Payments are answered unpaid; only a test sets this. */
	public boolean paid;
	private int orders;
	private UCCallbackListener<String> logoutListener;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static void need(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}

	private static <T> void answer(String call, UCCallbackListener<T> listener, int code, T data) {
		Log.i("UCGameSDK", call + " answered " + code + " " + data);
		listener.callback(code, data);
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		need(listener);
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode,
			GameParamInfo gpi, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		need(listener);
		gameParamInfo = gpi;
		initialised = true;
		answer("initSDK cpId " + gpi.cpId + " gameId " + gpi.gameId + " serverId " + gpi.serverId,
				listener, 0, "");
	}

	public void login(Activity activity, final UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		need(listener);
		if (!initialised) {
			answer("login", listener, -10, "");
			return;
		}
		new AlertDialog.Builder(activity).setMessage("UC login").setCancelable(false)
				.setPositiveButton("Login", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sid = UUID.randomUUID().toString();
						answer("login", listener, 0, sid);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						answer("login", listener, -600, "");
					}
				}).show();
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		need(logoutListener);
		int code = !initialised ? -10 : sid == null ? -11 : 0;
		if (code == 0) {
			sid = null;
		}
		answer("logout", logoutListener, code, "");
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?").setCancelable(false)
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						answer("exitSDK", listener, -702, "");
					}
				}).setNegativeButton("Continue", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						answer("exitSDK", listener, -703, "");
					}
				}).show();
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		need(listener);
		if (sid == null) {
			throw new UCFloatButtonCreateException("nobody is logged in");
		}
		floatButtonCreated = true;
		Log.i("UCGameSDK", "createFloatButton");
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonX = x;
		floatButtonY = y;
		floatButtonVisible = visible;
		Log.i("UCGameSDK", "showFloatButton " + x + "," + y + " " + visible);
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonVisible = false;
		Log.i("UCGameSDK", "destoryFloatButton");
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		need(listener);
		answer("enterUserCenter", listener, !initialised ? -10 : sid == null ? -11 : 0, "");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		need(listener);
		paymentInfo = info;
		String call = "pay " + info.amount + " serverId " + info.serverId + " " + info.customInfo;
		if (paid) {
			answer(call, listener, 0, new OrderInfo("order" + ++orders, info.amount, 0, "stand-in"));
		} else {
			answer(call, listener, -1, null);
		}
	}

	public void submitExtendData(String type, JSONObject data) {
		extendDataType = type;
		extendData = data;
		Log.i("UCGameSDK", "submitExtendData " + type + " " + data);
	}
}
