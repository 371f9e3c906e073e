/*
 * Runs the server on a copy of its members file whose notices are replaced by generated ones, then
 * checks the notices page. The first ten rows show with the newest on top, and a row's body opens
 * in a dialog with each | as a line break. Clicking the footer adds an eleventh row, and with no
 * notices the empty view shows.
 */
package com.talviza.bnsdrive.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.network.Host;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class NoticeTest extends WithStandIn {

	/** The stand-in's member with its notices replaced by the given number of new ones. */
	static String member(int notices) throws Exception {
		List<String> lines = new ArrayList<String>();
		// The path is relative, so the tests must run with the project root as working directory.
		for (String line : Files.readAllLines(Paths.get("stubs/members.properties"), StandardCharsets.UTF_8))
			if (!line.startsWith("himchan.notice."))
				lines.add(line);
		for (int i = 1; i <= notices; i++) {
			lines.add("himchan.notice." + i + ".HEAD=공지 " + i);
			lines.add("himchan.notice." + i + ".BODY=첫 줄 " + i + "|둘째 줄");
			// Each REG_DT ends in 10 + i, so the notices differ in date and notice 11 gives the
			// first row's dotted date.
			lines.add("himchan.notice." + i + ".REG_DT=202612" + (10 + i));
		}
		File file = File.createTempFile("members", ".properties");
		file.deleteOnExit();
		Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
		return file.getPath();
	}

	@Override
	String[] dataFile() {
		try {
			// The @Before hook starts the server on this file, so every test here begins with 11
			// notices; dataFile cannot throw checked exceptions, hence the wrap.
			return new String[] { member(11) };
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void noticesPageByTenAndOpenTheirBody() throws Exception {
		View notices = PagesTest.page(3);
		ListView list = (ListView) notices.findViewById(R.id.lv_list);
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("11", text(first, R.id.itemSeq));
		assertEquals("공지 11", text(first, R.id.itemHead));
		assertEquals("2026.12.21", text(first, R.id.itemRegDt));
		list.performItemClick(first, 0, 0);
		assertEquals("첫 줄 11\n둘째 줄", Host.message());
		Host.confirm();

		// Position 10 is the footer after the ten rows; clicking it loads the eleventh notice.
		list.getAdapter().getView(10, null, list).performClick();
		Host.settle();
		assertEquals(11, list.getAdapter().getCount() - list.getFooterViewsCount());
	}

	@Test
	public void noNoticesShowTheEmptyView() throws Exception {
		server.destroy();
		server = Host.standIn(member(0));
		assertEquals(View.VISIBLE, PagesTest.page(3).findViewById(R.id.list_none).getVisibility());
	}
}
