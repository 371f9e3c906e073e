/*
 * Registers rides through CallRegActivity and checks the form and the mileage history. An empty
 * fare is refused and the screen stays open. A valid ride is stored and closes the screen, and a
 * server's own message is shown. The history lists ten rides with a more footer that loads the
 * eleventh and then hides.
 */
package com.talviza.bnsdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.network.Host;
import com.talviza.bnsdrive.util.SimpleDate;

import org.junit.Test;

public class RideTest extends WithStandIn {

	/** Registers a ride through CallRegActivity and returns the done dialog's message. */
	static String registerRide(String payAmt, String area) throws Exception {
		CallRegActivity reg = Host.start(CallRegActivity.class, null);
		type(reg, R.id.edit_pay_amt, payAmt);
		type(reg, R.id.edit_sarea, area);
		click(reg, R.id.call_commit);
		// Read after the click's server call has answered, then confirmed so the next start finds
		// no dialog open.
		String message = Host.message();
		Host.confirm();
		return message;
	}

	@Test
	public void rideIsRegisteredAndAnEmptyAmountIsRefused() throws Exception {
		CallRegActivity reg = Host.start(CallRegActivity.class, null);
		assertEquals("01012345678", text(reg, R.id.edit_driver_tel));
		click(reg, R.id.call_commit);
		assertEquals("요금을 입력하세요.", Host.message());
		Host.confirm();
		assertFalse(reg.isFinishing());

		type(reg, R.id.edit_pay_amt, "20000");
		type(reg, R.id.edit_sarea, "강남역");
		click(reg, R.id.call_commit);
		assertEquals("등록(수정)이 완료되었습니다.", Host.message());
		Host.confirm();
		assertTrue(reg.isFinishing());

		reg = Host.start(CallRegActivity.class, null);
		// Feeds a success reply with the server's own message, which the dialog shows instead of
		// the done text.
		reg.SubmitResult.onSuccess(successWithMessage("field_call_reg.asp", "이미 등록된 콜입니다."));
		assertEquals("이미 등록된 콜입니다.", Host.message());
	}

	/**
	 * Builds the row's view afresh from the adapter and reads one of its texts.
	 */
	static String cell(ListView list, int row, int id) {
		return text(list.getAdapter().getView(row, null, list), id);
	}

	@Test
	public void mileageHistoryPagesByTen() throws Exception {
		MileListActivity empty = Host.start(MileListActivity.class, null);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.list_none).getVisibility());

		for (int i = 1; i <= 11; i++)
			registerRide(String.valueOf(i * 10000), "출발" + i);
		MileListActivity mile = Host.start(MileListActivity.class, null);
		ListView list = (ListView) mile.findViewById(R.id.lv_mile_list);
		assertEquals(View.GONE, mile.findViewById(R.id.list_none).getVisibility());
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
		View more = list.getAdapter().getView(10, null, list);
		assertEquals("더 보기", ((TextView) more).getText().toString());
		assertEquals(View.VISIBLE, more.getVisibility());
		String today = SimpleDate.getDate("yyyy.MM.dd");
		// Newest first: row 0 holds the last ride, its time on today's date above its start area.
		assertTrue(cell(list, 0, R.id.itemMileCont).matches(today + " \\d\\d:\\d\\d:\\d\\d\n출발11"));
		assertEquals("110,000", cell(list, 0, R.id.itemAmt));
		// Mileage stays 1,000 for a 110,000 fare, a fixed amount per ride rather than a share of
		// the fare.
		assertEquals("1,000", cell(list, 0, R.id.itemMileAmt));

		more.performClick();
		Host.settle();
		assertEquals(11, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertTrue(cell(list, 10, R.id.itemMileCont).endsWith("\n출발1"));
		// With all eleven rows shown, the footer hides.
		assertEquals(View.GONE, more.getVisibility());

		assertEquals(CashReqListActivity.class.getName(), click(mile, R.id.bt_req_cash).getComponent().getClassName());
	}
}
