package com.talviza.bnsdrive.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talviza.bnsdrive.network.JSONConvert;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Hands a message to the messenger app through a kakaolink: URI. The messenger is another app.
 */
public class KakaoLink {

	private static final String LINK_URI = "kakaolink://sendurl";

	private Activity activity;

	private KakaoLink(Activity activity) {
		this.activity = activity;
	}

	public static KakaoLink getLink(Activity activity) {
		return new KakaoLink(activity);
	}

	/**
	 * Whether an installed app takes the link.
	 */
	public boolean isAvailableIntent() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_URI));
		// MATCH_DEFAULT_ONLY counts only activities an implicit startActivity can reach; without
		// one, the startActivity in openKakaoAppLink throws ActivityNotFoundException.
		return !activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	public void openKakaoAppLink(Activity activity, String url, String message, String appId, String appVer,
			String appName, String encoding, List<Map<String, String>> metaInfo) throws Exception {
		String link = LINK_URI + "?url=" + URLEncoder.encode(url, encoding)
				+ "&msg=" + URLEncoder.encode(message, encoding)
				+ "&appid=" + URLEncoder.encode(appId, encoding)
				+ "&appver=" + URLEncoder.encode(appVer, encoding)
				+ "&appname=" + URLEncoder.encode(appName, encoding)
				+ "&metainfo=" + URLEncoder.encode(JSONConvert.maptoJsonClear(metaInfo).trim(), encoding);
		// Starts from the activity passed in, not the one held since getLink.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
