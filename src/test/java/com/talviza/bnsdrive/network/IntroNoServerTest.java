/*
 * Launches the app against a URL with no server and checks the connection-failure alert, then that
 * the activity finishes once the alert is confirmed.
 */
package com.talviza.bnsdrive.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class IntroNoServerTest {

	@Test
	public void launcherShowsConnectionFailureWithNoServer() throws Exception {
		int port;
		// Port 0 takes a free port, closed again at once so nothing listens there.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Host.pointAt("http://127.0.0.1:" + port + "/");
		Activity intro = Host.launch();
		assertEquals("서버접속에 실패하였습니다.", Host.message());
		Host.confirm();
		assertTrue(intro.isFinishing());
	}
}
