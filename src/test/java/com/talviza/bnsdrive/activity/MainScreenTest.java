/*
 * Runs MainActivity against the server's configuration and checks what it builds from it. The
 * pager has four pages of fixed kinds and titles, and they come back after the activity is
 * recreated. The home page shows its texts and its buttons start activities or calls. When the env
 * flags say N, the registration button is hidden and the card button disabled.
 */
package com.talviza.bnsdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.network.Host;
import com.talviza.bnsdrive.util.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainScreenTest extends WithStandIn {

	@Test
	public void fourPagesInOnePager() throws Exception {
		MainActivity main = Host.start(MainActivity.class, null);
		FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
		Class<?>[] kinds = { MainFragment.class, DriveinfoFragment.class, SuggestFragment.class, SettingsFragment.class };
		String[] titles = { "홈", "기사정보", "추천하기", "공지사항" };
		assertEquals(4, pages.getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(kinds[i], pages.getItem(i).getClass());
			assertEquals(titles[i], pages.getPageTitle(i));
		}
	}

	@Test
	public void pagesComeBackWhenTheScreenIsRecreated() throws Exception {
		// Built through a controller rather than Host.start, because recreate needs the
		// controller; setup runs the activity up to resumed and visible.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		((ViewPager) screen.get().findViewById(R.id.pager)).setCurrentItem(3);
		Host.settle();
		screen.recreate();
		Host.settle();
		// The tag is the one FragmentPagerAdapter gives each page, android:switcher: plus the
		// pager id and position, so this finds the fragments the recreated activity got back.
		for (int i = 0; i < 4; i++)
			assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).isAdded());
	}

	@Test
	public void homePageShowsTheConfigAndDials() throws Exception {
		MainActivity main = Host.start(MainActivity.class, null);
		assertEquals("0", text(main, R.id.txt_mile));
		assertEquals("힘찬대리", text(main, R.id.textApp));
		assertEquals("1588-0000", text(main, R.id.txtTel));
		assertEquals("1588-0003", text(main, R.id.txt_mile_tel_no));
		assertEquals("1,000 원 적립", text(main, R.id.txt_call_money));
		assertEquals("5% 적립", text(main, R.id.txt_call_card));
		assertTrue(text(main, R.id.txt_info_etc).endsWith("(v1.0)"));
		assertEquals(CallRegActivity.class.getName(), click(main, R.id.call_regist).getComponent().getClassName());
		assertEquals(MileListActivity.class.getName(), click(main, R.id.call_use_list).getComponent().getClassName());
		// dials and numbers pair by index: the view at dials[i] must start ACTION_CALL on
		// numbers[i].
		int[] dials = { R.id.call_money, R.id.call_card, R.id.txtTel, R.id.txt_mile_tel_no };
		String[] numbers = { "tel:1588-0001", "tel:1588-0002", "tel:1588-0000", "tel:1588-0003" };
		for (int i = 0; i < dials.length; i++) {
			Intent call = click(main, dials[i]);
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals(numbers[i], call.getDataString());
		}
	}

	@Test
	public void noInsuranceHidesRegistrationAndNoCardDisablesItsButton() throws Exception {
		// Written after @Before's launch has stored the server's config and before MainActivity
		// starts, so these N values are the ones it reads.
		CommonUtil.putEnv(org.robolectric.RuntimeEnvironment.getApplication(), "DRV_INSUR_YN", "N");
		CommonUtil.putEnv(org.robolectric.RuntimeEnvironment.getApplication(), "CARD_USE", "N");
		MainActivity main = Host.start(MainActivity.class, null);
		assertEquals(View.GONE, main.findViewById(R.id.call_regist).getVisibility());
		assertFalse(main.findViewById(R.id.call_card).isEnabled());
		// null shows that the click on the disabled button started no activity.
		assertEquals(null, click(main, R.id.call_card));
	}
}
