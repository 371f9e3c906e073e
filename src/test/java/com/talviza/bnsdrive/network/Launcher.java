package com.talviza.bnsdrive.network;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host, against a running server, and prints what each
 * screen shows: mvn -q test -Dtest=Launcher -Dserver=http://127.0.0.1:8080/ [-Dactivity=MainActivity]
 * It gives the device a phone number and an ANDROID_ID, starts the manifest's launcher activity and
 * then, where one is named, that activity with the env the first one stored.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Host.pointAt(System.getProperty("server"));
		Host.device("01012345678", "launcher-device");
		show(Host.launch());
		String name = System.getProperty("activity", "");
		if (!name.isEmpty())
			show(Host.start(Class.forName("com.talviza.bnsdrive.activity." + name), null));
	}

	private static void show(Activity activity) throws InterruptedException {
		System.out.println(Host.screen(activity));
	}
}
