/*
 * Static helpers for an Android app that share the app's store listing by SMS or through the
 * KakaoLink helper, read the installed version name, save and read configuration strings in
 * SharedPreferences, format cost values and read strings from maps. Each setting lives in its own
 * private preferences file named after its key, so putEnv and getEnv must be given the same key.
 * Both putEnv variants turn '|' characters into newlines before saving.
 */
package com.talviza.bnsdrive.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.constants.CommonConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtil {
	
	/**
	 * SMS 발송
	 * @param activity
	 * @param desc
	 */
	public static void sendSMS(Activity activity,String desc){
		try{
			// The description is joined directly to the store listing address with no separator,
			// so any spacing must already be at the end of desc.
			String messegeText = desc + "https://play.google.com/store/apps/details?id=" + activity.getPackageName(); 
			// An "smsto:" URI with no recipient opens the messaging app with the recipient left
			// blank and the body prefilled from the sms_body extra.
			Uri uri = Uri.parse("smsto:");
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", messegeText);
			activity.startActivity(it);
		}catch(Exception e){
			// Failures such as no app handling the intent are only printed; the caller gets no
			// signal.
			e.printStackTrace();
		}
	}

	/**
	 * kakao 발송
	 * @param activity
	 * @param url
	 * @param desc
	 */
	public static void sendKakao(Activity activity,String url,String desc){
		try{
			KakaoLink kakaoLink = KakaoLink.getLink(activity);
			// 인텐트 이용 여부 판별.
			if (!kakaoLink.isAvailableIntent()) {
				// When the link intent is not available, only a short toast is shown and nothing
				// is sent.
				Toast.makeText(activity.getApplicationContext(),"카카오톡을 설치하세요.", Toast.LENGTH_SHORT).show();
			}else{
				// getPackageInfo can throw NameNotFoundException, which ends in the catch below
				// and is only logged.
				kakaoLink.openKakaoAppLink(activity, "http://app.example", desc, activity.getPackageName()
						, activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName
						, activity.getResources().getString(R.string.app_name), "UTF-8", getMetaInfo(activity));
			}
		}catch(Exception e){
			Log.e("CommonUtil", "sendKakao", e);
		}
	}
	
	/**
	 * kakao 발송 media 내용
	 * @param activity
	 * @return
	 */
	public static List<Map<String, String>> getMetaInfo(Activity activity){
		List<Map<String, String>> metaInfo = new ArrayList<Map<String, String>>();
		String pakageName = activity.getPackageName();
		// Map에 실행과 관련된 parameter 정보를 담는다.
		Map<String, String> metaInfoMap = new HashMap<String, String>();
		metaInfoMap.put("os", "android");
		metaInfoMap.put("devicetype", "phone");
		metaInfoMap.put("installurl", "market://details?id=" + pakageName);
		metaInfoMap.put("executeurl", pakageName + "://install_chaeck");
		metaInfo.add(metaInfoMap);
		
		return metaInfo;
	}
	
	/**
	 * 버전정보
	 * @param ctx
	 * @return
	 */
	public static String getAppVer(Context ctx){
		
		// Stays null if the package lookup fails, because the exception is swallowed.
		String ver = null;
		
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);
			ver = info.versionName; // versionName 노드값을 획득.
		} catch (PackageManager.NameNotFoundException e) {
		}

		return ver;
	}
	/**
	 * 저장
	 * @param context
	 * @param result
	 */
	public static void putEnv(Context context,Map<String,Object> result){

		// Integer, Double and Float values are stored as their toString text; anything else is
		// cast to String, so "a|b" is stored as "a" and "b" on two lines.
		for (String name : CommonConstants.CONFIG_CONST) {
			Object object = result.get(name);
			
			String value = "";
			
			if( object instanceof Integer ){
				value = Integer.toString((Integer) object);
			}
			else if( object instanceof Double ){
				value = Double.toString((Double) object);
			}
			else if( object instanceof Float ){
				value = Float.toString((Float) object);
			}
			else{
				// "[|]" is a character class that matches a literal pipe, since a bare "|" would
				// be regex alternation.
				value = ((String) object).replaceAll("[|]", "\n");
			}
			SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(name, value);
			// commit writes synchronously, so this loop blocks for one disk write per
			// configuration key.
			editor.commit();
		}
	}
	/**
	 * 저장
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putEnv(Context context,String key,String value){
		
		// Same pipe-to-newline conversion as the map variant, applied before the write.
		value = value.replaceAll("[|]", "\n");
	
		SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * 환경정보 데이터 읽기
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getEnv(Context context,String key){

		SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);

		// A key that was never stored reads back as an empty string, not null.
		String value = prefs.getString(key, "");

		return value;
	}
	
	/**
	 * 폰번호
	 * @param context
	 * @return
	 */
	public static String getPhoneNumber(Context context) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}
	
	/**
	 * 비용표시
	 * @param type
	 * @param number
	 * @return
	 */
	public static String getTypeNumber(String type,String number){
		StringBuffer retBuffer = new StringBuffer("");
		// Type "1" parses an integer and adds grouping and a won suffix, so "12000" gives "12,000
		// 원" in comma-grouping locales; text like "12.5" makes parseInt throw
		// NumberFormatException. Type "2" gives "15" as "15%".
		if( type.equals("1") ){
			retBuffer.append(FormatUtil.getNumberFormat(Integer.parseInt(number))).append(" 원");
		}
		else if( type.equals("2") ){
			retBuffer.append(number).append("%");
		}
		else{
			retBuffer.append(number);
		}
		
		return retBuffer.toString();
	}
	
	/**
	 * Map 문자열 값 읽기 (값이 null이면 def)
	 * @param ov
	 * @param key
	 * @param def
	 * @return
	 */
	public static String getString(Map<String, Object> ov , String key,String def){
	    // A missing key yields "" rather than def; def is used only when the key is present with a
	    // null value.
	    String value = ov.containsKey(key) ? (String)ov.get(key) : "";
	    value = value == null ? def : value;
	    return value;
	}
	
	/**
	 * Map 문자열 값 읽기
	 * @param ov
	 * @param key
	 * @return
	 */
	public static String getString(Map<String, Object> ov , String key){
	    return getString(ov, key, "");
	}
	
}
