// Stand-in for the app engine's web view: the engine is a host program that is not rebuilt here.
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZWebView {
	private final Context context;

	public UZWebView(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
