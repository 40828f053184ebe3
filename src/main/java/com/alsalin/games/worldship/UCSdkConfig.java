/*
 * Static IDs and debug flag that UCHelper passes to SDK init and payment.
 */
package com.alsalin.games.worldship;

public class UCSdkConfig {
	public static int cpId = 0; //游戏CP代码
	public static int gameId = 0; //游戏ID
	public static int serverId = 0; //服务器ID
	public static boolean debugMode = false; // SDK调试模式
}
