/*
 * Runs IntroActivity on a fresh env and walks its start-up branches. The server's own reply
 * refuses the contract, yet the config is still stored and confirm closes the app. Replies built
 * here go straight to searchResult to reach the optional and mandatory update dialogs and a
 * notice. They also reach the route to AccountActivity or MainActivity by result code.
 */
package com.talviza.bnsdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.constants.CommonConstants;
import com.talviza.bnsdrive.network.Host;
import com.talviza.bnsdrive.network.JSONApiParser;
import com.talviza.bnsdrive.util.CommonUtil;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class StartTest extends WithStandIn {

	@Override
	boolean openedBefore() {
		// false keeps @Before from launching the app, so each test starts with an empty env.
		return false;
	}

	@Test
	public void standInRefusesTheContractAndConfirmCloses() throws Exception {
		IntroActivity intro = (IntroActivity) Host.launch();
		assertEquals("해당 앱은 계약기간이 만료되었습니다.\n 재등록하시기 바랍니다.", Host.message());
		assertEquals("himchan", CommonUtil.getEnv(intro, "MEM_ID"));
		assertEquals("1588-0000", CommonUtil.getEnv(intro, "APP_HEAD_TEL"));
		assertEquals("0", CommonUtil.getEnv(intro, "MILEAGE"));
		Host.confirm();
		assertTrue(intro.isFinishing());
		assertEquals(null, shadowOf(intro).getNextStartedActivity());
	}

	/** A reply as the server would send it behind the contract check. */
	static Map<String, Object> reply(String resultCd, String updateYn, String updateType, String noticeTitle) {
		Map<String, Object> reply = new HashMap<String, Object>();
		// Every config key is present as an empty string, so only the fields set below steer the
		// branch.
		for (String key : CommonConstants.CONFIG_CONST)
			reply.put(key, "");
		reply.put("APP_HEAD_TEL", "02-000-0000");
		reply.put(JSONApiParser.RESULT_CODE, resultCd);
		reply.put("USE_YN", "Y");
		reply.put("UPDATE_YN", updateYn);
		reply.put("UPDATE_TYPE", updateType);
		reply.put("UPDATE_MSG", "");
		reply.put("NOTICE_TITLE", noticeTitle);
		reply.put("NOTICE_CONTENTS", "본문");
		return reply;
	}

	IntroActivity behindTheCheck(Map<String, Object> reply) throws Exception {
		IntroActivity intro = (IntroActivity) Host.launch();
		// Dismisses the server's contract dialog so that Host.dialog later finds the one the fed
		// reply raises.
		Host.dialog().dismiss();
		intro.searchResult.onSuccess(reply);
		Host.settle();
		return intro;
	}

	@Test
	public void optionalUpdateCancelGoesOnAndConfirmOpensTheMarket() throws Exception {
		IntroActivity intro = behindTheCheck(reply("0000", "Y", "0", ""));
		// The fed APP_HEAD_TEL, not the server's, is what the screen shows.
		assertEquals("02-000-0000", text(intro, R.id.txtTel));
		assertEquals("새로운 버전의 앱이 출시되었습니다.\n안정적인 서비스를 위해 업데이트 하시겠습니까?", Host.message());
		Host.confirm();
		Intent market = shadowOf(intro).getNextStartedActivity();
		assertEquals("market://details?id=com.talviza.bnsdrive.himchan", market.getDataString());
		// An optional update keeps the intro open after the market opens.
		assertFalse(intro.isFinishing());

		intro = behindTheCheck(reply("0000", "Y", "0", ""));
		Host.press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mandatoryUpdateCancelCloses() throws Exception {
		// UPDATE_TYPE 1 makes the update mandatory, where cancel closes the app.
		IntroActivity intro = behindTheCheck(reply("0000", "Y", "1", ""));
		assertEquals("현재버전은 사용이 불가합니다.새로운 앱을 다운로드 받으세요", Host.message());
		Host.press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(intro.isFinishing());
		assertEquals(null, shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void noticeThenRoutesByResultCode() throws Exception {
		// A non-empty NOTICE_TITLE shows NOTICE_CONTENTS first; result code 1000 then leads to
		// AccountActivity, while 0000 with no notice goes straight to MainActivity.
		IntroActivity intro = behindTheCheck(reply("1000", "N", "", "공지"));
		assertEquals("본문", Host.message());
		Host.confirm();
		assertEquals(AccountActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());

		intro = behindTheCheck(reply("0000", "N", "", ""));
		assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}
}
