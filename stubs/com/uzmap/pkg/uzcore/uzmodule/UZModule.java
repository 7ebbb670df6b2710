// Stand-in for the app engine's module base: the engine is a host program that is not rebuilt here.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

public abstract class UZModule {
	protected Context mContext;

	public UZModule(UZWebView webView) {
		mContext = webView.getContext();
	}

	protected abstract void onClean();

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
