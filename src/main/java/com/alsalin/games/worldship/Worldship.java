/*
 * Launcher activity that publishes itself in a static field and then constructs UCHelper.
 */
package com.alsalin.games.worldship;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's launcher activity. It is the instance that UCHelper reaches, and it starts the UC SDK
 * bridge.
 */
public class Worldship extends Activity {
	public static Worldship instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before UCHelper is constructed, so that UCHelper, built on the next line, already
		// finds this activity; a later onCreate replaces the reference.
		instance = this;
		new UCHelper();
	}
}
