/*
 * Checks the app's helpers under Robolectric: date, number and line-break formatting, reading
 * strings from maps and EditText views, the env store, JSON conversion and date arithmetic.
 * envStoresLineBreaksAndNumbersAsText writes to the application's env and reads it back.
 */
package com.talviza.bnsdrive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.talviza.bnsdrive.constants.CommonConstants;
import com.talviza.bnsdrive.network.JSONConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void formatsDatesNumbersAndLineBreaks() {
		assertEquals("2026.12.16", FormatUtil.getDateFormat("20261216"));
		assertEquals("2026.12.16 09:05:07", FormatUtil.getDateFormat("20261216", "090507"));
		assertEquals("1,234,567", FormatUtil.getNumberFormat(1234567));
		assertEquals("a\nb", FormatUtil.getStringFormat("a|b"));
		// Type "1" groups digits and appends won, "2" appends a percent sign, and any other type
		// leaves the value as it is.
		assertEquals("15,000 원", CommonUtil.getTypeNumber("1", "15000"));
		assertEquals("5%", CommonUtil.getTypeNumber("2", "5"));
		assertEquals("7", CommonUtil.getTypeNumber("", "7"));
	}

	@Test
	public void readsStringsFromMapsAndViews() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("NULL", null);
		map.put("KEY", "v");
		// A missing key gives "", not the default, while a key mapped to null gives the default.
		assertEquals("", CommonUtil.getString(map, "MISSING", "def"));
		assertEquals("def", CommonUtil.getString(map, "NULL", "def"));
		assertEquals("v", CommonUtil.getString(map, "KEY"));

		EditText edit = new EditText(RuntimeEnvironment.getApplication());
		assertEquals("def", ViewUtil.getText(edit, "def"));
		// The text "null" counts as empty and gives the default, as does a null view.
		edit.setText("null");
		assertEquals("def", ViewUtil.getText(edit, "def"));
		edit.setText("x");
		assertEquals("x", ViewUtil.getText(edit, "def"));
		assertEquals("def", ViewUtil.getText((EditText) null, "def"));
	}

	@Test
	public void envStoresLineBreaksAndNumbersAsText() {
		Context context = RuntimeEnvironment.getApplication();
		// Before putEnv, an unset key reads as an empty string.
		assertEquals("", CommonUtil.getEnv(context, "APP_NM"));
		Map<String, Object> reply = new HashMap<String, Object>();
		for (String key : CommonConstants.CONFIG_CONST)
			reply.put(key, "");
		// Numbers are stored as their text, 1200 as "1200" and 2.5 as "2.5", and "|" turns into a
		// line break.
		reply.put("MILEAGE", 1200);
		reply.put("CARD_FEE", 2.5);
		reply.put("RECOMMAND_MSG", "a|b");
		CommonUtil.putEnv(context, reply);
		assertEquals("1200", CommonUtil.getEnv(context, "MILEAGE"));
		assertEquals("2.5", CommonUtil.getEnv(context, "CARD_FEE"));
		assertEquals("a\nb", CommonUtil.getEnv(context, "RECOMMAND_MSG"));
		// The single-key putEnv also turns "|" into a line break.
		CommonUtil.putEnv(context, "MEM_ID", "x|y");
		assertEquals("x\ny", CommonUtil.getEnv(context, "MEM_ID"));
	}

	@Test
	public void jsonRoundTripAndSingleLine() throws Exception {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		List<Object> list = new ArrayList<Object>();
		list.add("한글 \"따옴표\"");
		map.put("LIST", list);
		map.put("SEQ", 3);
		// The round trip keeps the Korean text and escaped quotes, and SEQ must come back as an
		// Integer for the maps to be equal.
		assertEquals(map, JSONConvert.jsonToMap(JSONConvert.maptoJson(map)));
		String line = JSONConvert.maptoJsonClear(map);
		// maptoJsonClear gives the whole object on one line ending in a newline.
		assertTrue(line.endsWith("}\n"));
		assertEquals(1, line.split("\n").length);
	}

	@Test
	public void parsesAndAddsDates() throws Exception {
		Date date = SimpleDate.getDate("2026-12-31 23:00", "yyyy-MM-dd HH:mm");
		// One day after 2026-12-31 23:00 crosses into 2027; 23:00 less a minute plus 30 seconds is
		// 22:59:30; addTime adds hours, so 2 gives 01:00 the next day.
		assertEquals("20270101230000", SimpleDate.getDate(SimpleDate.addDate(date, 1), "yyyyMMddHHmmss"));
		assertEquals("20261231225930", SimpleDate.getDate(SimpleDate.addSecond(SimpleDate.addMinute(date, -1), 30), "yyyyMMddHHmmss"));
		assertEquals("20270101010000", SimpleDate.getDate(SimpleDate.addTime(date, 2), "yyyyMMddHHmmss"));
	}
}
