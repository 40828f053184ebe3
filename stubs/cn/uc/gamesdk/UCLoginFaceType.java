package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK's login UI type: the one value that UCHelper uses.
 */
public enum UCLoginFaceType {
	USE_WIDGET
}
