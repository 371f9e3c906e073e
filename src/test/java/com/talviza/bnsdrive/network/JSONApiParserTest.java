/*
 * Runs JSONApiParser against a local HttpServer that gives a fixed status and body, and checks the
 * alert it shows and the error map it reports for each kind of failure. Each test calls serve
 * first, which sets the server field that stop closes after the test; call then runs the request,
 * reads the alert, confirms it and returns what onError collected.
 */
package com.talviza.bnsdrive.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JSONApiParserTest {

	HttpServer server;

	/** A server on this machine that answers every call with the given status and body. */
	void serve(int status, String body) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The length is bytes.length, not the string's length, since Korean text takes several
			// UTF-8 bytes per character.
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// The URL carries the port the system picked for port 0.
		Host.pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Calls the api and returns the errors reported to the caller, once the alert is confirmed. */
	List<Map<String, Object>> call(String expectedAlert) throws Exception {
		final List<Map<String, Object>> errors = new ArrayList<Map<String, Object>>();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new JSONApiParser(activity, new ConnResult() {
			public void onError(Map<String, Object> result) {
				errors.add(result);
			}

			public void onSuccess(Map<String, Object> result) {
			}
		}, "app_usr_info.asp").execute();
		// errors is asserted empty while the alert is showing, yet the tests then read get(0), so
		// onError is reached only once Host.confirm dismisses the alert.
		assertEquals(expectedAlert, Host.message());
		assertTrue(errors.isEmpty());
		Host.confirm();
		return errors;
	}

	@Test
	public void replyThatIsNotJsonIsCode88() throws Exception {
		serve(200, "<html>not json</html>");
		Map<String, Object> error = call("Json 형태로 변환이 불가합니다.\n 서버 관리자에게 문의하세요.").get(0);
		assertEquals("88", error.get(JSONApiParser.RESULT_CODE));
		assertEquals("app_usr_info.asp", error.get("API"));
	}

	@Test
	public void serverErrorIsCode99() throws Exception {
		serve(500, "{}");
		assertEquals("99", call("서버에 오류가 발생하였습니다.\n 서버 관리자에게 문의하세요.").get(0).get(JSONApiParser.RESULT_CODE));
	}

	@Test
	public void otherCodesShowTheServersMessage() throws Exception {
		serve(200, "{\"RESULT_CD\":\"9000\",\"RESULT_MSG\":\"등록되지 않은 회원입니다.\"}");
		assertEquals("9000", call("등록되지 않은 회원입니다.").get(0).get(JSONApiParser.RESULT_CODE));
	}
}
