/*
 * Shows native Android choice dialogs for script callers, built from an "options" JSON array whose
 * entries carry a "name" and an optional "extra" object. The single-select method shows a radio
 * list and, on confirm, returns the chosen position, name and extra. The multi-select method shows
 * a checkbox list and, on confirm, returns every checked entry under "selected". The cancel
 * buttons return nothing. Each call keeps its state in final local arrays that its dialog's click
 * listeners capture.
 */
package com.xl.selectDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class xlSelectDialog extends UZModule {
	public xlSelectDialog(UZWebView webView) {
		super(webView);
	}

	public void jsmethod_singleSelect(final UZModuleContext moduleContext) {
		JSONArray showMsg = moduleContext.optJSONArray("options");
		final ArrayList names = new ArrayList();
		ArrayList extra=new ArrayList();
		// Each dialog keeps its own index, so a second call does not change the first one's result.
		final int[] index = new int[1];
		// Each option that reads cleanly adds its name and either its extra object or null, so the
		// two lists share positions for the confirm handler's lookups.
		for (int i = 0; i < showMsg.length(); i++) {
			try {
				names.add(showMsg.getJSONObject(i).get("name"));
				extra.add(showMsg.getJSONObject(i).has("extra")?showMsg.getJSONObject(i).getJSONObject("extra"):null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// This seeds the index with the same value that is passed as the checked item below, so
		// confirming without tapping returns the preselected option. For example, "selected": 2
		// starts on the third item, and a missing value starts on the first.
		if (moduleContext.isNull("selected")) {
			index[0] = 0;
		} else {
			index[0] = moduleContext.optInt("selected");
		}
		int size = names.size();
		final String[] options = new String[size];
		final JSONObject[] extras=new JSONObject[size];
		for (int i = 0; i < size; i++) {
			options[i] = (String) names.get(i);
			extras[i]=(JSONObject) extra.get(i);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		if (!moduleContext.isNull("title")) {
			builder.setTitle(moduleContext.optString("title"));
		}
		builder.setSingleChoiceItems(
				options,
				moduleContext.isNull("selected") ? 0:
				moduleContext.optInt("selected"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// A tap only records the choice, because a single-choice list does not
						// close the dialog. The result is read when the confirm button is pressed.
						index[0] = which;

					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("index", index[0]);
					// In org.json, putting a null value removes the key, so an option without an
					// extra produces a result with no "extra" field.
					ret.put("extra", extras[index[0]]);
					ret.put("name", options[index[0]]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, true);

			}
		});
		// Cancel only closes the dialog, so the script receives no callback at all.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.show();
	}

	public void jsmethod_multiSelect(final UZModuleContext moduleContext){
		JSONArray showMsg = moduleContext.optJSONArray("options");
		final ArrayList names = new ArrayList();
		ArrayList extra=new ArrayList();
		for (int i = 0; i < showMsg.length(); i++) {
			try {
				names.add(showMsg.getJSONObject(i).get("name"));
				extra.add(showMsg.getJSONObject(i).has("extra")?showMsg.getJSONObject(i).getJSONObject("extra"):null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		int size=names.size();
		// "selected" follows the live check state, while "defaultselect" only gives the builder
		// the initial checks.
		final boolean[] selected=new boolean[size];
		boolean[] defaultselect=new boolean[size];
		final String[] options=new String[size];
		final JSONObject [] extras=new JSONObject[size];
		for (int i=0;i<size;i++){
			options[i]=(String)names.get(i);
			extras[i]=(JSONObject) extra.get(i);
			defaultselect[i]=false;
			selected[i]=false;
		}
		// A null initial-check array starts with nothing checked. With "selected": [0, 2], items 0
		// and 2 start checked in both arrays.
		if (moduleContext.isNull("selected")) {
			defaultselect=null;
		} else {
			JSONArray sec=moduleContext.optJSONArray("selected");
			for (int i=0;i<sec.length();i++){
				try {
					defaultselect[sec.getInt(i)]=true;
					selected[sec.getInt(i)]=true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		if (!moduleContext.isNull("title")) {
			builder.setTitle(moduleContext.optString("title"));
		}
		builder.setMultiChoiceItems(options, defaultselect, new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				if (isChecked) {
					selected[which]=true;
				} else {
					selected[which]=false;
				}
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Walks the options in order and appends the checked ones with no gaps. If items 0
				// and 2 are checked, this gives [{index:0,…},{index:2,…}], which is wrapped as
				// {"selected": [...]}. If nothing is checked, the array is empty.
				JSONArray ret=new JSONArray();
				int num=0;
				for (int i=0;i<selected.length;i++){
					try {
						if (selected[i]) {
							JSONObject opt=new JSONObject();
							opt.put("index", i);
							opt.put("name",options[i]);
							opt.put("extra",extras[i]);
							ret.put(num++, opt);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				JSONObject result=new JSONObject();
				try {
					result.put("selected",ret);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(result, true);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.show();
	}
	/**
	 * Both lifecycle hooks are empty because the module has no fields; each call's state lives in
	 * its own dialog listeners.
	 */
	@Override
	protected void onClean() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}


}
