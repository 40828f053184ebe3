/*
 * Runs one whole session in order and prints each step: launch, login answered with Login, role
 * data and a payment, user center, logout, exit answered with Continue, then the intro video
 * skipped. Each press must come straight after the call that shows its dialog, because press acts
 * on the newest AlertDialog. Nothing is asserted; the output is read by eye.
 */
package com.alsalin.games.worldship;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android does and plays the hosts' part: Lua's calls into UCHelper, the user's
 * answers to the UC SDK's dialogs, and the intro video's skip. The log goes to standard output.
 * Run it with `mvn -B test -Dtest=WorldshipExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldshipExample {
	/**
	 * Reads a button's label and clicks it on the newest AlertDialog, then idles the main looper
	 * so that work posted by the click, such as the dialog's dismissal, runs before the next step.
	 */
	private static void press(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("User presses \"" + dialog.getButton(button).getText() + "\"");
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		// setup runs onCreate, which sets Worldship.instance and constructs UCHelper; the calls
		// below depend on both.
		Robolectric.buildActivity(Worldship.class).setup();

		UCHelper.ucSdkLogin(1);
		press(DialogInterface.BUTTON_POSITIVE);
		UCHelper.setUserId("1001");
		UCHelper.setUserName("Captain");
		UCHelper.setUserLevel("12");
		UCHelper.setZoneId("3");
		UCHelper.setZoneName("Orion");
		UCHelper.ucSdkSubmitExtendData();
		UCHelper.ucSetPrice("6");
		UCHelper.ucSetInfo("gems:60");
		UCHelper.ucSdkPay();
		UCHelper.ucSdkEnterUserCenter();
		UCHelper.ucSdkLogout();
		// ucSdkExit shows a dialog; answering it with Continue leaves the game running, as
		// WorldshipTest checks.
		UCHelper.ucSdkExit(2);
		press(DialogInterface.BUTTON_NEGATIVE);

		Intent intent = new Intent(Worldship.instance, VideoActivity.class)
				.putExtra("url", "file:///android_asset/intro.mp4").putExtra("skip", "1");
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		ViewGroup layout = video.findViewById(android.R.id.content);
		// Child 0 of the content view is the activity's layout: its child 0 is the video and its
		// child 1 is the skip button.
		System.out.println("User presses the skip button");
		((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
		System.out.println("Video screen closed: " + video.isFinishing());
	}
}
