/*
 * Checks payout requests against the mileage that rides earn. With no mileage the request screen
 * closes. Amounts outside one to the mileage are refused, as are missing bank fields. A valid
 * request is stored and lowers the mileage by its amount. The request list pages by ten with the
 * newest first and shows a row's details in a dialog.
 */
package com.talviza.bnsdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.network.Host;
import com.talviza.bnsdrive.util.CommonUtil;

import org.junit.Test;

public class PayoutTest extends WithStandIn {

	/** Fills in CashReqActivity's form and presses 신청; returns the screen. */
	static CashReqActivity requestPayout(String amount) throws Exception {
		CashReqActivity req = Host.start(CashReqActivity.class, null);
		type(req, R.id.edit_req_amt, amount);
		type(req, R.id.edit_bank, "국민은행");
		type(req, R.id.edit_account, "123456789012");
		type(req, R.id.edit_account_nm, "홍길동");
		// The result dialog is left open for the caller to read and confirm.
		click(req, R.id.call_commit);
		return req;
	}

	@Test
	public void payoutRequestIsCheckedStoredAndLowersTheMileage() throws Exception {
		CashReqActivity none = Host.start(CashReqActivity.class, null);
		assertEquals("마일리지 적립내역이 없습니다.", Host.message());
		Host.confirm();
		assertTrue(none.isFinishing());

		RideTest.registerRide("20000", "강남");
		RideTest.registerRide("30000", "역삼");
		CashReqActivity req = requestPayout("2001");
		// Two rides earn 1,000 each, so 2 × 1,000 = 2,000, and the 2001 request is one over the
		// cap.
		assertEquals("2,000", text(req, R.id.txt_mile));
		assertEquals("2,000", CommonUtil.getEnv(req, "MILEAGE"));
		assertTrue(text(req, R.id.txt_income_dt).matches("\\d{4}\\.\\d\\d\\.10"));
		assertEquals("500", text(req, R.id.txt_fee_amt));
		assertEquals("문의 : 1588-0003", text(req, R.id.txt_info_tel));
		assertEquals("신청금액은 1원 이상, 마일리지 2000원 이하로 입력하세요.", Host.message());
		Host.confirm();
		// Amount now valid but bank empty: the bank fields are checked after the amount.
		type(req, R.id.edit_req_amt, "100");
		type(req, R.id.edit_bank, "");
		click(req, R.id.call_commit);
		assertEquals("은행명, 계좌번호와 예금주를 입력하세요.", Host.message());
		Host.confirm();

		req = requestPayout("1500");
		assertEquals("등록(수정)이 완료되었습니다.", Host.message());
		Host.confirm();
		assertTrue(req.isFinishing());
		req = Host.start(CashReqActivity.class, null);
		// 2,000 − 1,500 = 500 remains after the stored request.
		assertEquals("500", text(req, R.id.txt_mile));
		req.type = 1;
		req.SubmitResult.onSuccess(successWithMessage("withdraw_req.asp", "출금 신청 시간이 아닙니다."));
		assertEquals("출금 신청 시간이 아닙니다.", Host.message());
	}

	@Test
	public void payoutListPagesByTenAndShowsDetails() throws Exception {
		CashReqListActivity empty = Host.start(CashReqListActivity.class, null);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.list_none).getVisibility());
		assertEquals(CashReqActivity.class.getName(), click(empty, R.id.bt_req_cash).getComponent().getClassName());

		RideTest.registerRide("20000", "강남");
		for (int i = 1; i <= 11; i++) {
			// One ride gives 1,000; requests of 10 to 110 add up to 660, and each fits what is
			// left, e.g. the last 110 against 1,000 − 550 = 450.
			requestPayout(String.valueOf(i * 10));
			Host.confirm();
		}
		CashReqListActivity list = Host.start(CashReqListActivity.class, null);
		ListView rows = (ListView) list.findViewById(R.id.lv_list);
		assertEquals(10, rows.getAdapter().getCount() - rows.getFooterViewsCount());
		View first = rows.getAdapter().getView(0, null, rows);
		// Newest first: the 110 request heads the list.
		assertEquals("110", text(first, R.id.itemAmt));
		assertEquals("신청", text(first, R.id.itemResult));
		rows.performItemClick(first, 0, 0);
		String detail = Host.message();
		assertTrue(detail, detail.contains("요청금액 :110\n") && detail.contains("수수료    :500\n") && detail.contains("예금주    :홍길동\n"));
		Host.confirm();

		// Position 10 is the footer; clicking it loads the eleventh request.
		rows.getAdapter().getView(10, null, rows).performClick();
		Host.settle();
		assertEquals(11, rows.getAdapter().getCount() - rows.getFooterViewsCount());
	}
}
