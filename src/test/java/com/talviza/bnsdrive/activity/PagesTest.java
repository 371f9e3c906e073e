/*
 * Drives MainActivity's pages through the UI. The driver page refuses an incomplete form, stores
 * the driver's details, shows the account masked on reopening and passes a server's own message
 * on. The share page sends an SMS intent and shows a toast while no app takes the messenger link.
 * Once an app does, the page opens the link with its query fields. page and fragment start a fresh
 * MainActivity on each call.
 */
package com.talviza.bnsdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.network.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends WithStandIn {

	/** MainActivity turned to the page; returns that page's view. */
	static View page(int position) throws Exception {
		return fragment(position).getView();
	}

	static Fragment fragment(int position) throws Exception {
		MainActivity main = Host.start(MainActivity.class, null);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// false switches the page without a scroll animation.
		pager.setCurrentItem(position, false);
		Host.settle();
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
	}

	/**
	 * Clicks save, then reads and confirms the dialog, leaving none open for the next step.
	 */
	static String register(View page) throws Exception {
		page.findViewById(R.id.call_commit).performClick();
		String message = Host.message();
		Host.confirm();
		return message;
	}

	@Test
	public void driverInfoIsStoredAndShownMasked() throws Exception {
		View drive = page(1);
		assertEquals("01012345678", text(drive, R.id.edit_phone));
		assertEquals("", text(drive, R.id.edit_account));
		assertEquals("기사명과 계좌번호를 입력하세요.", register(drive));

		type(drive, R.id.edit_company, "힘찬");
		type(drive, R.id.edit_name, "김기사");
		type(drive, R.id.edit_insur_com, "한국보험");
		type(drive, R.id.edit_insur_no, "A-1");
		type(drive, R.id.edit_bank, "국민은행");
		type(drive, R.id.edit_account, "1234567890");
		assertEquals("등록(수정)이 완료되었습니다.", register(drive));

		drive = page(1);
		assertEquals("김기사", text(drive, R.id.edit_name));
		assertEquals("A-1", text(drive, R.id.edit_insur_no));
		// Ten digits come back as six asterisks and the last four, so 1234567890 shows as
		// ******7890.
		assertEquals("******7890", text(drive, R.id.edit_account));
		type(drive, R.id.edit_name, "이기사");
		assertEquals("등록(수정)이 완료되었습니다.", register(drive));

		drive = page(1);
		assertEquals("이기사", text(drive, R.id.edit_name));
		assertEquals("******7890", text(drive, R.id.edit_account));
		// The second save left the masked field as shown, yet the static edit_account_org still
		// holds the full number.
		assertEquals("1234567890", DriveinfoFragment.edit_account_org);

		((DriveinfoFragment) fragment(1)).SubmitResult.onSuccess(successWithMessage("drv_regist.asp", "보험 정보를 확인하세요."));
		// The reply fed to SubmitResult is a success carrying a message of its own, and that
		// message, not the usual done text, reaches the dialog.
		assertEquals("보험 정보를 확인하세요.", Host.message());
	}

	@Test
	public void shareBySmsOrMessenger() throws Exception {
		View share = page(2);
		String message = "대리운전은 힘찬대리로 부르세요. ";
		share.findViewById(R.id.bt_sms).performClick();
		Intent sms = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(message + "https://play.google.com/store/apps/details?id=com.talviza.bnsdrive.himchan", sms.getStringExtra("sms_body"));

		share.findViewById(R.id.bt_kakao).performClick();
		// No resolver is registered yet, so the click ends in a toast rather than a started
		// activity.
		assertEquals("카카오톡을 설치하세요.", ShadowToast.getTextOfLatestToast());

		ResolveInfo messenger = new ResolveInfo();
		messenger.activityInfo = new ActivityInfo();
		messenger.activityInfo.packageName = "messenger";
		messenger.activityInfo.name = "messenger.Link";
		shadowOf(share.getContext().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kakaolink://sendurl")), messenger);
		share.findViewById(R.id.bt_kakao).performClick();
		Intent link = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		Uri uri = link.getData();
		assertEquals("kakaolink", uri.getScheme());
		// getQueryParameter decodes the URL-encoded fields, so they compare equal to the plain
		// strings.
		assertEquals(message, uri.getQueryParameter("msg"));
		assertEquals("com.talviza.bnsdrive.himchan", uri.getQueryParameter("appid"));
		assertEquals("1.0", uri.getQueryParameter("appver"));
		assertEquals("힘찬대리", uri.getQueryParameter("appname"));
		assertTrue(uri.getQueryParameter("metainfo").contains("\"installurl\" : \"market://details?id=com.talviza.bnsdrive.himchan\""));
	}
}
