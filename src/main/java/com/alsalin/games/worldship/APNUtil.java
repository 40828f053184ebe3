/*
 * Asks the system connectivity service whether the active network exists and is connected; the
 * context must not be null, since its system service is read first.
 */
package com.alsalin.games.worldship;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks made before the UC SDK starts.
 */
public class APNUtil {
	/**
	 * True when the ConnectivityManager's active network is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, so the null check must come
		// before isConnected; a network that is still connecting also counts as unavailable.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
