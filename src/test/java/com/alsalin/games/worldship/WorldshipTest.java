package com.alsalin.games.worldship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.VideoView;

import cn.uc.gamesdk.UCGameSDK;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Tests of each call that Lua makes into UCHelper and of the intro video, through Worldship as
 * Android starts it, with the stand-ins of stubs/ as the hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldshipTest {
	/**
	 * defaultSDK always returns the same static object, so state left by one test is seen by the
	 * next unless launch resets it.
	 */
	private final UCGameSDK sdk = UCGameSDK.defaultSDK();
	private Worldship game;

	@Before
	public void launch() {
		// Reset before the launch so that the init run by onCreate starts from a fresh SDK; the
		// float button fields are not reset here.
		sdk.initialised = false;
		sdk.sid = null;
		sdk.paid = false;
		game = Robolectric.buildActivity(Worldship.class).setup().get();
	}

	/**
	 * Returns the dialog it clicked so that the caller can still check its message afterwards.
	 */
	private static AlertDialog press(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/**
	 * Swaps System.out for an in-memory stream and restores it in finally, so a call that throws
	 * does not leave output captured; returns what the call printed, or "" if it printed nothing.
	 */
	private static String printed(Runnable call) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		try {
			call.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void startInitialisesTheSdkAndDismissesTheDialog() {
		// Set before a second launch, because launch already ran init with the earlier values; the
		// new UCHelper must hand these to GameParamInfo.
		UCSdkConfig.cpId = 11;
		UCSdkConfig.gameId = 22;
		UCSdkConfig.serverId = 33;
		game = Robolectric.buildActivity(Worldship.class).setup().get();
		assertSame(game, Worldship.instance);
		assertNotNull(UCHelper.instance);
		assertTrue(sdk.initialised);
		assertEquals(11, sdk.gameParamInfo.cpId);
		assertEquals(22, sdk.gameParamInfo.gameId);
		assertEquals(33, sdk.gameParamInfo.serverId);
		// A dialog shown while the game starts must be dismissed once init has answered.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void noNetworkOffersSettingsAndSkipsInit() {
		sdk.initialised = false;
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, APNUtil.isNetworkAvailable returns false on the next launch.
		shadowOf(cm).setActiveNetworkInfo(null);
		game = Robolectric.buildActivity(Worldship.class).setup().get();
		// Pressing the positive button must open the system settings for a result; init must not
		// run, and no dialog may stay on screen.
		AlertDialog dialog = press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
		assertEquals(Settings.ACTION_SETTINGS,
				shadowOf(game).getNextStartedActivityForResult().intent.getAction());
		assertFalse(sdk.initialised);
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	@Test
	public void loginHandsLuaTheSidOrZero() {
		UCHelper.ucSdkLogin(31);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(sdk.getSid(), Cocos2dxLuaJavaBridge.values.get(31));
		assertTrue(Cocos2dxLuaJavaBridge.released.contains(31));
		assertTrue(sdk.floatButtonCreated && sdk.floatButtonVisible);

		UCHelper.ucSdkLogin(32);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("0", Cocos2dxLuaJavaBridge.values.get(32));

		sdk.initialised = false;
		UCHelper.ucSdkLogin(33);
		assertEquals("0", Cocos2dxLuaJavaBridge.values.get(33));
		assertTrue(Cocos2dxLuaJavaBridge.released.contains(33));
		assertTrue(sdk.initialised);
	}

	@Test
	public void logoutDestroysTheFloatButton() {
		UCHelper.ucSdkLogin(41);
		press(DialogInterface.BUTTON_POSITIVE);
		UCHelper.ucSdkLogout();
		assertNull(sdk.getSid());
		assertFalse(sdk.floatButtonCreated);
	}

	@Test
	public void exitContinueKeepsTheGameRunning() {
		UCHelper.ucSdkExit(51);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(Cocos2dxLuaJavaBridge.values.containsKey(51));
		assertFalse(game.isFinishing());
	}

	@Test
	public void userCenterWithoutLoginRunsLoginAgain() {
		UCHelper.ucSdkEnterUserCenter();
		press(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(sdk.getSid());
	}

	@Test
	public void payHandsTheSdkThePriceAndPrintsOnlyPaidOrders() {
		UCSdkConfig.serverId = 7;
		UCHelper.ucSetPrice("6");
		UCHelper.ucSetInfo("gems:60");
		assertEquals("", printed(UCHelper::ucSdkPay));
		// "6" must reach the SDK as 6f, and the server id must come from UCSdkConfig.serverId, 7
		// here.
		assertEquals(6f, sdk.paymentInfo.amount, 0);
		assertEquals("gems:60", sdk.paymentInfo.customInfo);
		assertEquals(7, sdk.paymentInfo.serverId);

		// A price that is not a number throws NumberFormatException from ucSetPrice.
		assertThrows(NumberFormatException.class, () -> UCHelper.ucSetPrice("six"));
		sdk.paid = true;
		// A paid order must print one line of four comma-separated fields with no spaces, the
		// second being the amount, here 6.0.
		assertTrue(printed(UCHelper::ucSdkPay).matches("\\S+,6\\.0,\\d+,\\S+"));
	}

	@Test
	public void roleDataReachesTheSdk() throws Exception {
		UCHelper.setUserId("1001");
		UCHelper.setUserName("Captain");
		UCHelper.setUserLevel("12");
		UCHelper.setZoneId("3");
		UCHelper.setZoneName("Orion");
		// The zone id is parsed as a number, so "north" throws while the earlier "3" is kept and
		// is later sent as the number 3, not as a string.
		assertThrows(NumberFormatException.class, () -> UCHelper.setZoneId("north"));
		UCHelper.ucSdkSubmitExtendData();
		// The role data must be sent as type loginGameRole with its keys in exactly this order.
		assertEquals("loginGameRole", sdk.extendDataType);
		assertEquals("{\"roleId\":\"1001\",\"roleName\":\"Captain\",\"roleLevel\":\"12\",\"zoneId\":3,"
				+ "\"zoneName\":\"Orion\"}", sdk.extendData.toString());
	}

	@Test
	public void videoPlaysAndClosesOnSkipOrEnd() {
		Intent intent = new Intent(game, VideoActivity.class).putExtra("url", "file:///intro.mp4")
				.putExtra("skip", "1");
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
		ShadowVideoView player = shadowOf((VideoView) layout.getChildAt(0));
		assertEquals("file:///intro.mp4", player.getVideoURIString());
		// After setup the video must have the given url and be in the started state.
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		layout.getChildAt(1).performClick();
		// A second click on the skip button must not fail while the screen is already finishing.
		layout.getChildAt(1).performClick();
		assertTrue(video.isFinishing());

		video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		// onCompletion is called with a null player, so finishing the screen at the end of the
		// video must not use that argument.
		video.onCompletion(null);
		assertTrue(video.isFinishing());
	}
}
