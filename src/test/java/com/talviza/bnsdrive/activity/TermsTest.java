/*
 * Checks the terms screen. Completing without consent is refused, and each term opens in a dialog
 * that back cannot dismiss. The master box and the row boxes keep each other in step. Consent
 * registers the app, after which the server answers app_usr_info.asp with success. With the server
 * gone, the master box keeps the screen open.
 */
package com.talviza.bnsdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.adapter.TermsListAdapter;
import com.talviza.bnsdrive.network.ConnResult;
import com.talviza.bnsdrive.network.Host;
import com.talviza.bnsdrive.network.JSONApiParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermsTest extends WithStandIn {

	@Test
	public void consentRegistersTheAppAndOpensMain() throws Exception {
		AccountActivity account = Host.start(AccountActivity.class, null);
		ListView list = (ListView) account.findViewById(R.id.lv_terms);
		// The server's data gives two terms.
		assertEquals(2, list.getAdapter().getCount());

		// Neither row is checked yet, so completing is refused.
		click(account, R.id.bt_complete);
		assertEquals("약관에 동의하세요", Host.message());
		Host.confirm();

		View row = list.getAdapter().getView(0, null, list);
		assertEquals("서비스 이용약관", text(row, R.id.tv_terms_title));
		row.findViewById(R.id.bt_view).performClick();
		Dialog terms = ShadowDialog.getLatestDialog();
		assertTrue(text(terms.getWindow().getDecorView(), R.id.tv_message)
				.startsWith("제1조 목적\n이 약관은 대리운전 앱의 이용 조건을 정합니다.\n"));
		terms.onBackPressed();
		// Back leaves the dialog open; only its confirm button closes it.
		assertTrue(terms.isShowing());
		terms.findViewById(R.id.bt_confirm).performClick();
		assertFalse(terms.isShowing());

		CheckBox all = (CheckBox) account.findViewById(R.id.chk_view);
		all.performClick();
		CheckBox first = (CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.chk_view);
		assertTrue(first.isChecked());
		// Two rows: unchecking one clears the master box, and checking it again while the other is
		// still checked sets it.
		first.performClick();
		assertFalse(all.isChecked());
		first.performClick();
		assertTrue(all.isChecked());

		click(account, R.id.bt_complete);
		assertEquals("대리운전 앱 등록이 완료되었습니다.", Host.message());
		Host.confirm();
		assertEquals(MainActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		assertTrue(account.isFinishing());

		final Map<String, Object> info = new HashMap<String, Object>();
		// Calls the server directly after the activity has closed; the registered app gets 0000
		// back.
		new JSONApiParser(account, new ConnResult() {
			public void onSuccess(Map<String, Object> result) {
				info.putAll(result);
			}

			public void onError(Map<String, Object> result) {
			}
		}, "app_usr_info.asp").execute();
		Host.settle();
		assertEquals("0000", info.get("RESULT_CD"));
	}

	@Test
	public void masterBoxWithoutTheTermsKeepsTheScreen() throws Exception {
		server.destroy();
		// waitFor lets the process exit before AccountActivity posts, so the call fails for
		// certain.
		server.waitFor();
		AccountActivity account = Host.start(AccountActivity.class, null);
		assertEquals("서버접속에 실패하였습니다.", Host.message());
		Host.confirm();
		account.findViewById(R.id.chk_view).performClick();
		assertFalse(account.isFinishing());
	}

	@Test
	public void allCheckedOnlyWhenEveryRowIs() throws Exception {
		AccountActivity account = Host.start(AccountActivity.class, null);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// An empty list counts as all checked.
		assertTrue(new TermsListAdapter(account, rows).isAllChecked());
		for (String checked : new String[] { "Y", "N" }) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("CHECKED", checked);
			rows.add(row);
		}
		TermsListAdapter adapter = new TermsListAdapter(account, rows);
		// One row of Y and one of N is not all checked; setAllChecked(true) makes it so.
		assertFalse(adapter.isAllChecked());
		adapter.setAllChecked(true);
		assertTrue(adapter.isAllChecked());
	}
}
