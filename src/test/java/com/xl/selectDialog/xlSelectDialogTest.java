/*
 * Tests drive the module's script methods through Example's helpers: each test opens dialogs on
 * one module, taps list rows, presses a button and compares every callback result, collected in
 * order, as JSON text.
 */
package com.xl.selectDialog;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class xlSelectDialogTest {
	/**
	 * Fragment spliced into an args object; only B carries extra, which the expected results echo
	 * back.
	 */
	private static final String OPTIONS = "\"options\":[{\"name\":\"A\"},{\"name\":\"B\",\"extra\":{\"id\":7}},{\"name\":\"C\"}]";
	private final List<JSONObject> results = new ArrayList<>();
	private xlSelectDialog module;

	private AlertDialog open(String method, String args, int... taps) throws Exception {
		// JUnit makes a new instance per test, so each test gets its own module, shared by all its
		// opens.
		if (module == null) {
			module = Example.module();
		}
		// The delete flag is ignored; only the returned objects are kept.
		AlertDialog dialog = Example.open(module, method, new JSONObject(args), (ret, delete) -> results.add(ret));
		for (int position : taps) {
			Example.tap(dialog, position);
		}
		return dialog;
	}

	/**
	 * Returns every result so far, not just this press, so tests clear results between calls.
	 */
	private String ok(String method, String args, int... taps) throws Exception {
		Example.press(open(method, args, taps), BUTTON_POSITIVE);
		return results.toString();
	}

	@Test
	public void singleSelectCallsBackTheTappedOption() throws Exception {
		AlertDialog dialog = open("singleSelect", "{\"title\":\"Fruit\"," + OPTIONS + "}", 1);
		assertEquals("Fruit", shadowOf(dialog).getTitle());
		// A second dialog on the same module opens before the first is confirmed; the assertion
		// shows the first still reports its own tap, index 1.
		open("singleSelect", "{" + OPTIONS + "}", 2);
		Example.press(dialog, BUTTON_POSITIVE);
		assertEquals("[{\"index\":1,\"extra\":{\"id\":7},\"name\":\"B\"}]", results.toString());
	}

	@Test
	public void multiSelectCallsBackEveryCheckedOptionInOrder() throws Exception {
		AlertDialog dialog = open("multiSelect", "{" + OPTIONS + "}", 1);
		open("multiSelect", "{\"options\":[]}");
		// Tapping 0 after 1 leaves both checked, reported in index order 0, 1.
		Example.tap(dialog, 0);
		Example.press(dialog, BUTTON_POSITIVE);
		assertEquals("[{\"selected\":[{\"index\":0,\"name\":\"A\"},{\"index\":1,\"name\":\"B\",\"extra\":{\"id\":7}}]}]",
				results.toString());
	}

	@Test
	public void preselectedOptionsAreReportedUntilTapped() throws Exception {
		assertEquals("[{\"index\":2,\"name\":\"C\"}]", ok("singleSelect", "{\"selected\":2," + OPTIONS + "}"));
		results.clear();
		// Rows 1 and 2 start checked; tapping 2 unchecks C, leaving only B.
		assertEquals("[{\"selected\":[{\"index\":1,\"name\":\"B\",\"extra\":{\"id\":7}}]}]",
				ok("multiSelect", "{\"selected\":[1,2]," + OPTIONS + "}", 2));
	}

	@Test
	public void cancelCallsBackNothing() throws Exception {
		Example.press(open("singleSelect", "{" + OPTIONS + "}", 1), BUTTON_NEGATIVE);
		Example.press(open("multiSelect", "{" + OPTIONS + "}", 1), BUTTON_NEGATIVE);
		assertEquals(0, results.size());
	}

	@Test
	public void optionsWithoutNameAreLeftOut() throws Exception {
		String args = "{\"options\":[{\"extra\":{\"id\":1}},{\"name\":\"B\"}]}";
		assertEquals(1, open("singleSelect", args).getListView().getCount());
		// The nameless option is dropped, so B is reported at index 0.
		assertEquals("[{\"index\":0,\"name\":\"B\"}]", ok("singleSelect", args));
		results.clear();
		assertEquals("[{\"selected\":[{\"index\":0,\"name\":\"B\"}]}]", ok("multiSelect", args, 0));
	}
}
