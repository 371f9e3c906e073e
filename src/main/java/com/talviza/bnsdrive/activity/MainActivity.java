/*
 * Builds a swipeable pager of four fragments, created once in onCreate, and serves each fragment
 * and its title from two parallel arrays by page index.
 */
package com.talviza.bnsdrive.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.talviza.bnsdrive.R;

/**
 * Main screen: home, driver info, share and notices, one page each in the pager.
 */
public class MainActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// pages and titles must stay the same length and order, because getPageTitle reads titles
		// at each pager position, so a page without a title throws ArrayIndexOutOfBoundsException.
		final Fragment[] pages = { new MainFragment(this), new DriveinfoFragment(this), new SuggestFragment(this), new SettingsFragment(this) };
		final int[] titles = { R.string.title_section_home, R.string.title_section_drive, R.string.title_section_sendMsg, R.string.title_section_settig };
		((ViewPager) findViewById(R.id.pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Returns the prebuilt instance rather than creating a new fragment.
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(titles[position]);
			}
		});
	}

}
