package com.talviza.bnsdrive.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talviza.bnsdrive.network.Host;
import com.talviza.bnsdrive.network.JSONApiParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Tests that run the app against a fresh stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithStandIn {

	Process server;

	String[] dataFile() {
		return new String[0];
	}

	/** Whether the app was opened before, so that the env holds what IntroActivity stored. */
	boolean openedBefore() {
		return true;
	}

	@Before
	public void startStandIn() throws Exception {
		server = Host.standIn(dataFile());
		Host.device("01012345678", "test-device");
		if (openedBefore()) {
			Host.launch();
			Host.dialog().dismiss();
		}
	}

	@After
	public void stopStandIn() {
		server.destroy();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		type(activity.getWindow().getDecorView(), id, text);
	}

	static void type(View view, int id, String text) {
		((TextView) view.findViewById(id)).setText(text);
	}

	/** A reply to the call that answers success with a message of the server's own. */
	static Map<String, Object> successWithMessage(String api, String message) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put(JSONApiParser.RESULT_CODE, "0000");
		reply.put(JSONApiParser.RESULT_MSG, message);
		reply.put("API", api);
		return reply;
	}

	/** Clicks the view and returns the activity it started, or null. */
	static Intent click(Activity activity, int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		Host.settle();
		return shadowOf(activity).getNextStartedActivity();
	}
}
