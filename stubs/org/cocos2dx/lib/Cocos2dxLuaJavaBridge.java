package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Cocos2d-x engine's bridge from Java to Lua. No Lua VM runs here: each call is
 * logged, and each handle keeps the value handed to it and whether it was released.
 */
public class Cocos2dxLuaJavaBridge {
	public static final Map<Integer, String> values = new HashMap<Integer, String>();
	public static final Set<Integer> released = new HashSet<Integer>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Cocos2dxLuaJavaBridge", "Lua function " + luaFunctionId + " called with " + value);
		values.put(luaFunctionId, value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.i("Cocos2dxLuaJavaBridge", "Lua function " + luaFunctionId + " released");
		released.add(luaFunctionId);
		return 0;
	}
}
