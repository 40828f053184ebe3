package com.alsalin.games.worldship.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
