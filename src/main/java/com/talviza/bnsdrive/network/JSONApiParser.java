/*
 * Runs one server API call as an AsyncTask. The caller builds it with a context, a ConnResult and
 * an API name, adds fields with putParam, then executes it. onPreExecute shows a progress dialog
 * that cannot be cancelled. doInBackground posts fixed device fields plus the added parameters as
 * an EUC-KR form to BASIC_URL plus the API name, and turns any exception into a result map with an
 * error code. onPostExecute passes the map to onSuccess for codes 0000 and 1000. Otherwise it
 * shows the message in an alert and calls onError once the alert is confirmed.
 */
package com.talviza.bnsdrive.network;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.talviza.bnsdrive.constants.CommonConstants;
import com.talviza.bnsdrive.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonParseException;

public class JSONApiParser extends AsyncTask<String, Void, String> {
	/**
	 * 결과 코드, 결과 메세지 위치 정의
	 */
	public static String RESULT_CODE = "RESULT_CD";
	public static String RESULT_MSG = "RESULT_MSG";
	public String api;
	
	/**  
	 * 기본 주소 가지고 있는 변수 
	 */
	static String BASIC_URL = "https://api.example/app/";
	
	/**
	 * Log. 
	 */
	String TAG = JSONApiParser.class.getName();
	
	/**
	 * Progress 창 
	 */
	ProgressDialog pDialog;
	
	/**
	 * 요청 파라미터를 담을 맵 
	 */
	Map<String, String> param;
	
	/**
	 * parsing 된 결과를 담을 map 
	 */
	Map<String, Object> resultMap = new HashMap<String, Object>();
	
	/**
	 * 호출 을 담당한 클레스를 저장해둘 변수
	 */
	ConnResult resultInf;
	
	/**
	 * 호출 한 context
	 */
	Context context;
	
	/**
	 * 기기의 ANDROID_ID
	 */

	static String androID;
	
	public JSONApiParser(Context context, ConnResult resultInf, String api){
		this.api = api;
		this.context = context;
		this.resultInf = resultInf;
		this.param = new HashMap<String, String>();
		
		// Static, so the ID is read on the first construction and then shared by every instance.
		if(androID==null)
			androID=Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		
		
	}
	
	/**
	 * api 요청 시 파라미터를 입력 받는 method
	 * @param key 
	 * @param val
	 */
	public void putParam(String key, String val){
		this.param.put(key, val);
	}
	
	/**
	 * 기본 전처리 
	 */
	@Override
	protected void onPreExecute() {
		pDialog = new ProgressDialog(context);
		pDialog.setMessage("잠시 기다리세요..");
		pDialog.setIndeterminate(true);
		pDialog.setCancelable(false);
		pDialog.show();
		
	}

	@Override
	protected String doInBackground(String... arg) {
		/**
		 * Parameter 목록을 리스트에 담아 인코딩 후 보낸다. 
		 */
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(3);
		
		/**
		 * param 에서 key 추출 
		 */
		Set<String> keys = param.keySet();
		// These four fields go in ahead of the caller's parameters. The form is a list, so a
		// caller key named MEM_ID would be sent twice.
		nameValuePair.add(new BasicNameValuePair("MEM_ID", CommonUtil.getEnv(context, CommonConstants.MEM_ID)));
		nameValuePair.add(new BasicNameValuePair("VERSION", CommonUtil.getAppVer(context)));
		nameValuePair.add(new BasicNameValuePair("CP_NO", CommonUtil.getPhoneNumber(context)));
		nameValuePair.add(new BasicNameValuePair("DEVICE_NO",androID));
		for (String key : keys) {
			nameValuePair.add(new BasicNameValuePair(key, param.get(key)));
			Log.d(TAG, key+":"+param.get(key));
		}
		try {
			/**
			 * request parameter 설정
			 */
			String call_url = BASIC_URL+api;
			// The map returned by JSONConn replaces the initial empty resultMap.
			resultMap = JSONConn.getJsonFromUrl(call_url, new UrlEncodedFormEntity(nameValuePair, "EUC-KR"));		
											
		} catch(JsonParseException e){
			resultMap = new HashMap<String, Object>();
			// Unparseable JSON gives code 88. Protocol and all other failures give 99. The
			// specific catches must stay before the Exception catch to keep these codes distinct.
			resultMap.put(JSONApiParser.RESULT_CODE, "88");
			resultMap.put(JSONApiParser.RESULT_MSG, "Json 형태로 변환이 불가합니다.\n 서버 관리자에게 문의하세요.");
			
		} catch (ClientProtocolException e) {
			resultMap = new HashMap<String, Object>();
			resultMap.put(JSONApiParser.RESULT_CODE, "99");
			resultMap.put(JSONApiParser.RESULT_MSG, "서버에 오류가 발생하였습니다.\n 서버 관리자에게 문의하세요.");
		}  catch (Exception e) {
			resultMap = new HashMap<String, Object>();
			resultMap.put(JSONApiParser.RESULT_CODE, "99");
			resultMap.put(JSONApiParser.RESULT_MSG, "서버접속에 실패하였습니다.");			
		} 
		// Every path, including the error maps, records the API name, so a ConnResult shared by
		// several calls can tell which call answered.
		resultMap.put("API", api);
		pDialog.dismiss();
		// This code is what onPostExecute compares.
		return (String) resultMap.get(JSONApiParser.RESULT_CODE);
	}
	
	@Override
	protected void onPostExecute(String code) {
		// For example, "0000" goes to onSuccess, while "88" shows the JSON error message first.
		if (!code.equals("0000") && !code.equals("1000")) {
			Log.e("JSONApiParser", api);
			AlertDialog.Builder alert_confirm = new AlertDialog.Builder(context);
			alert_confirm.setTitle("오류")
					.setMessage((String) resultMap.get(JSONApiParser.RESULT_MSG))
					.setCancelable(false)
					.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								// 'YES'
								public void onClick(DialogInterface dialog,int which) {
									// onError runs only after the user presses the confirm button.
									resultInf.onError(resultMap);
								}								
							});
			AlertDialog alert = alert_confirm.create();
			alert.show();

		} else {
			resultInf.onSuccess(resultMap);

		}
	}
}
