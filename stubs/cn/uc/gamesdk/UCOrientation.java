package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK's screen orientation: the one value that UCHelper uses.
 */
public enum UCOrientation {
	LANDSCAPE
}
