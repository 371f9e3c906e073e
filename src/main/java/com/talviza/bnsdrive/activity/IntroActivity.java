/*
 * Startup screen that asks app_usr_info.asp whether the app may run and where to go next. onCreate
 * stores MEM_ID and sends the request. The response is copied into the shared env store and then
 * drives a chain of checks. A disabled app shows an error and closes. A pending update shows an
 * update prompt. Otherwise an optional notice is shown. Continuing past these checks ends in
 * goActivity, which picks the next screen from the result code and closes this one.
 */
package com.talviza.bnsdrive.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.network.ConnResult;
import com.talviza.bnsdrive.network.JSONApiParser;
import com.talviza.bnsdrive.util.CommonUtil;

import java.util.Map;

public class IntroActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_intro_view);
		String pakageName = getPackageName();
		
		// MEM_ID is the last package segment, e.g. "com.talviza.bnsdrive" gives "bnsdrive".
		CommonUtil.putEnv(this, "MEM_ID", pakageName.substring(pakageName.lastIndexOf('.') +1));
	
		listRequest();
	}
	
	ConnResult searchResult = new ConnResult() {
		
		@Override
		public void onSuccess(Map<String, Object> result) {
			
			String useYn = (String)result.get("USE_YN");
			String updateYn = (String)result.get("UPDATE_YN");
			// Declared final so the dialog listeners below can pass it to goActivity.
			final String resultCd = (String)result.get(JSONApiParser.RESULT_CODE);
			// The whole result is stored in the env store first, because the APP_HEAD_TEL read
			// below depends on it.
			CommonUtil.putEnv(IntroActivity.this, result);
			
			if(useYn.equals("N")){
				String useMsg = (String)result.get("USE_MSG");
				// An empty USE_MSG falls back to the built-in expiry text.
				if(useMsg.equals("")){
					useMsg = "해당 앱은 계약기간이 만료되었습니다.\n 재등록하시기 바랍니다.";
				}
				
				new AlertDialog.Builder(IntroActivity.this)
				.setTitle("오류")
				.setMessage(useMsg)
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
			}
			else{
				TextView txtTel = (TextView)findViewById(R.id.txtTel);
				txtTel.setText(CommonUtil.getEnv(IntroActivity.this, "APP_HEAD_TEL"));
				
				if(updateYn.equals("Y")){
					String updateMsg = (String)result.get("UPDATE_MSG");
					final String updateType = (String)result.get("UPDATE_TYPE");
					// An empty UPDATE_MSG picks default text by type: "0" asks whether to update,
					// and any other type says this version can no longer be used.
					if(updateMsg.equals("")){
						if(updateType.equals("0")){
							updateMsg = "새로운 버전의 앱이 출시되었습니다.\n안정적인 서비스를 위해 업데이트 하시겠습니까?";
						}else{
							updateMsg = "현재버전은 사용이 불가합니다.새로운 앱을 다운로드 받으세요";
						}
					}
					
					AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
					builder.setTitle("업데이트 공지");
					builder.setMessage(updateMsg);
					builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// update type "0" is optional, anything else is mandatory
							if(updateType.equals("0")){
								goActivity(resultCd);
							}else{
								finish();
							}
						}
					});
					// 확인 opens the store page without finishing this activity.
					builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gotoMarket();
						}
					});
					builder.show();
				}
				else{
					String noticeTitle = (String)result.get("NOTICE_TITLE");
					String noticeContents = (String)result.get("NOTICE_CONTENTS");
					
					// An empty NOTICE_TITLE skips the notice and goes straight on.
					if(!noticeTitle.equals("")){
						new AlertDialog.Builder(IntroActivity.this)
						.setTitle(noticeTitle)
						.setMessage(noticeContents)
						.setPositiveButton("확인", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								goActivity(resultCd);
							}
						}).show();
					}
					else{
						goActivity(resultCd);
					}
				}
			}
		}
		
		@Override
		public void onError(Map<String, Object> result) {
			// JSONApiParser has shown the error; its 확인 closes this screen.
			finish();
		}
	};
	
	protected void listRequest(){
		JSONApiParser parser = new JSONApiParser(IntroActivity.this, searchResult, "app_usr_info.asp");
		parser.execute();
	}
	
	/**
	 * Result code "1000" goes to AccountActivity and anything else goes to MainActivity. Finishing
	 * here keeps the intro out of the back stack.
	 */
	public void goActivity(String resultCd){
		Intent intent;
		if(resultCd.equals("1000")){
			intent = new Intent(this, AccountActivity.class);
		}else{
			
			intent = new Intent(this, MainActivity.class);
		}
		startActivity(intent);
		finish();
	}
	
	private void gotoMarket(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The market: scheme with this app's package id opens its store listing.
		String url = "market://details?id=" + getPackageName();
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
}
