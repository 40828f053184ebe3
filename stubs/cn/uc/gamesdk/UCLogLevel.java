package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK's log level: the one value that UCHelper uses.
 */
public enum UCLogLevel {
	DEBUG
}
