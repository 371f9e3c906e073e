package com.talviza.bnsdrive.network;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests and the launcher: the device, the server the app posts to, starting
 * screens, and running the main looper until the app's calls have answered.
 */
public class Host {

	public static void pointAt(String url) {
		JSONApiParser.BASIC_URL = url;
	}

	/** Starts stubs/StandInServer.java on a free port, with the given data file or its own, and points the app at it. */
	public static Process standIn(String... dataFile) throws IOException {
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"stubs/StandInServer.java", "0");
		for (String file : dataFile)
			builder.command().add(file);
		Process server = builder.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		String line = out.readLine();
		if (line == null || !line.startsWith("listening on "))
			throw new IOException("the stand-in did not start: " + line);
		pointAt("http://" + line.substring("listening on ".length()) + "/");
		Thread drain = new Thread(() -> out.lines().forEach(System.out::println));
		drain.setDaemon(true);
		drain.start();
		return server;
	}

	/** The device's part: its phone number and ANDROID_ID. */
	public static void device(String phone, String androidId) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
	}

	/** Starts the activity that the manifest's launcher entry names. */
	public static Activity launch() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		return start(Class.forName(intent.getComponent().getClassName()), intent);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Class<?> activity, Intent intent) throws InterruptedException {
		T started = Robolectric.buildActivity((Class<T>) activity, intent).setup().get();
		settle();
		return started;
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

	/** Runs the main looper until no call waits on the server. */
	public static void settle() throws InterruptedException {
		idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	/** The open dialog that the app showed, once its calls have answered; null when none is open. */
	public static AlertDialog dialog() throws InterruptedException {
		settle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && !(d instanceof ProgressDialog) && d.isShowing() ? d : null;
	}

	/** The message of the open dialog, or null when none is open. */
	public static String message() throws InterruptedException {
		AlertDialog d = dialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** Presses the open dialog's positive button (확인). */
	public static void confirm() throws InterruptedException {
		press(AlertDialog.BUTTON_POSITIVE);
	}

	/** Presses a button of the open dialog and runs what it does. */
	public static void press(int button) throws InterruptedException {
		dialog().getButton(button).performClick();
		settle();
	}

	/** What the screen shows: the visible texts of the activity, then those of an open dialog. */
	public static String screen(Activity activity) throws InterruptedException {
		settle();
		StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closed)" : "") + "\n");
		texts(activity.getWindow().getDecorView(), out);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			out.append("-- dialog\n");
			texts(d.getWindow().getDecorView(), out);
		}
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		if (!view.isShown() || at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
	}
}
