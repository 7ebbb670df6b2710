// Stand-in for the app engine's context of one script call: the engine is a host program that is
// not rebuilt here. It holds the script's arguments and hands success() to the script's callback.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.BiConsumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {
	private final JSONObject args;
	private final BiConsumer<JSONObject, Boolean> callback;

	public UZModuleContext(JSONObject args, BiConsumer<JSONObject, Boolean> callback) {
		this.args = args;
		this.callback = callback;
	}

	public JSONArray optJSONArray(String name) {
		return args.optJSONArray(name);
	}

	public boolean isNull(String name) {
		return args.isNull(name);
	}

	public int optInt(String name) {
		return args.optInt(name);
	}

	public String optString(String name) {
		return args.optString(name);
	}

	public void success(JSONObject ret, boolean delete) {
		callback.accept(ret, delete);
	}
}
