package com.xl.selectDialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.function.BiConsumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: plays the app engine's part for one script call, as the README's command runs it
 * (-Dmethod, -Dargs, -Dtap). A plain mvn test does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		AlertDialog dialog = open(module(), System.getProperty("method"), new JSONObject(System.getProperty("args")),
				(ret, delete) -> System.out.println("callback: " + ret));
		for (String position : System.getProperty("tap", "").split(",")) {
			if (!position.trim().isEmpty()) {
				tap(dialog, Integer.parseInt(position.trim()));
			}
		}
		ListView list = dialog.getListView();
		System.out.println("title: " + shadowOf(dialog).getTitle());
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println((list.isItemChecked(i) ? "[x] " : "[ ] ") + list.getItemAtPosition(i));
		}
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	/** Makes the module on an Activity's web view, as the engine does once for a page. */
	static xlSelectDialog module() {
		return new xlSelectDialog(new UZWebView(Robolectric.buildActivity(Activity.class).setup().get()));
	}

	/** Calls the module's jsmethod_ + method and lays out its dialog. */
	static AlertDialog open(xlSelectDialog module, String method, JSONObject args,
			BiConsumer<JSONObject, Boolean> callback) throws Exception {
		xlSelectDialog.class.getMethod("jsmethod_" + method, UZModuleContext.class)
				.invoke(module, new UZModuleContext(args, callback));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void tap(AlertDialog dialog, int position) {
		dialog.getListView().performItemClick(null, position, position);
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
