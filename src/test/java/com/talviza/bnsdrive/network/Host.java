package com.talviza.bnsdrive.network;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/**
 * The host's part for tests and the launcher: points the app at a server, starts screens and runs
 * the main looper until the app's calls have answered.
 */
public class Host {

	public static void pointAt(String url) {
		JSONApiParser.BASIC_URL = url;
	}

	/** Starts the activity that the manifest's launcher entry names. */
	public static Activity launch() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		return start(Class.forName(intent.getComponent().getClassName()), intent);
	}

	@SuppressWarnings("unchecked")
	public static Activity start(Class<?> activity, Intent intent) {
		return Robolectric.buildActivity((Class<Activity>) activity, intent).setup().get();
	}

	/** Idles the main looper until done says so, for ten seconds at most. */
	public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	/** The open dialog the app showed itself, once no call is waiting on the server. */
	public static AlertDialog dialog() throws InterruptedException {
		idleUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && !(d instanceof android.app.ProgressDialog) && d.isShowing();
		});
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d instanceof android.app.ProgressDialog ? null : d;
	}

	/** The message of the open dialog, or null when none is open. */
	public static String message() throws InterruptedException {
		AlertDialog d = dialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}
}
