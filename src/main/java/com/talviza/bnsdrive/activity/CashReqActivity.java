/*
 * Shows the user's withdrawable mileage and sends a cash withdrawal request. initUI builds the
 * screen, fills the fee from stored env values and sends withdraw_info.asp; submit later sends
 * withdraw_req.asp. Both requests share the SubmitResult callback, and the type field, 0 for the
 * info lookup and 1 for the request, tells it which reply it is handling, so type has to be set
 * before each execute.
 */
package com.talviza.bnsdrive.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.network.ConnResult;
import com.talviza.bnsdrive.network.JSONApiParser;
import com.talviza.bnsdrive.util.CommonUtil;
import com.talviza.bnsdrive.util.FormatUtil;
import com.talviza.bnsdrive.util.ViewUtil;

import java.util.Map;

public class CashReqActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI() ;
	}

	/**
	 * These three views hold the looked-up values that submit later reads back and sends.
	 */
	TextView txt_mile ;
	TextView txt_fee_amt ;
	TextView txt_income_dt ;
	
	public void initUI() {
		setContentView(R.layout.activity_cash_req);

		txt_mile = ( TextView) findViewById( R.id.txt_mile ) ;
		txt_fee_amt = ( TextView) findViewById( R.id.txt_fee_amt ) ;
		txt_income_dt = ( TextView) findViewById( R.id.txt_income_dt ) ;
		
		TextView txt_info_tel = (TextView) findViewById( R.id.txt_info_tel ) ;
		// Swaps the literal 0000-0000 in the layout text for the stored APP_MILE_TEL value.
		txt_info_tel.setText( txt_info_tel.getText().toString().replace( "0000-0000", CommonUtil.getEnv(this, "APP_MILE_TEL")  ));
		
		Button btnCallCommit = (Button) findViewById(R.id.call_commit) ;
		Button btnCallCancle = (Button) findViewById(R.id.call_cancle) ;
		
		btnCallCommit.setOnClickListener( clickListener) ;
		btnCallCancle.setOnClickListener( clickListener) ;
		
		Button btBack = (Button) findViewById(R.id.bt_back) ;
		btBack.setOnClickListener( clickListener) ;
		
		// The fee comes from the stored WITHDRAW_FEE value, not from the lookup reply.
		txt_fee_amt.setText( CommonUtil.getEnv(this, "WITHDRAW_FEE" ) ) ;
		// Set to lookup mode before reqInfo so its reply is handled as info rather than as a
		// withdrawal result.
		type = 0;
		reqInfo() ;
	}
	
	private void reqInfo () {
		JSONApiParser parser = new JSONApiParser( this, SubmitResult, "withdraw_info.asp" ) ;
		parser.execute() ;
	}
	
	int type = 0 ; //조회 :0 / 신청 :1 
	
	 View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId() ; 
			
			if( id == R.id.bt_back ) {
				onBackPressed();
			}else if( id == R.id.call_commit ) {
				type = 1 ;
				submit() ;
			}else if( id == R.id.call_cancle ) {
				type = 1 ;
				onBackPressed();
			}
		}
	};
	
	void submit() {
		// Set again here so the reply is read as a withdrawal response whichever path reaches
		// submit.
		type = 1;
		String fee = ViewUtil.getText( txt_fee_amt , "") ;
		String mile = ViewUtil.getText( txt_mile , "") ;
		String incomeDt = ViewUtil.getText( txt_income_dt , "") ;
		JSONApiParser parser = new JSONApiParser( this, SubmitResult, "withdraw_req.asp" ) ;
		// The shown values are formatted, so separators are stripped before sending: mileage shown
		// as "12,500" goes out as "12500", and dots are removed from the income date.
		parser.putParam("MILE", mile.replace(",", "") ) ;
		parser.putParam( "REQ_AMT", ViewUtil.getText( (EditText) findViewById(R.id.edit_req_amt), ""  ) ) ;
		parser.putParam( "FEE", fee.replaceAll(",", "") ) ;
		parser.putParam( "INCOME_DT", incomeDt.replace(".", "") ) ;
		parser.putParam( "BANK_NM", ViewUtil.getText( (EditText) findViewById(R.id.edit_bank), ""  ) ) ;
		parser.putParam( "ACOUNT_NO", ViewUtil.getText( (EditText) findViewById(R.id.edit_account), ""  ) ) ;
		parser.putParam( "ACOUNT_NM", ViewUtil.getText( (EditText) findViewById(R.id.edit_account_nm), ""  ) ) ;
		
		parser.execute() ;
	}
	
	
	 ConnResult SubmitResult = new ConnResult() {
		
		@Override
		public void onSuccess(Map<String, Object> result) {
			
			if( type == 0 ) { 
				// Only result code 0000 counts as a successful lookup; any other code shows a
				// no-mileage dialog whose button leaves the screen.
				if(  ((String)result.get(JSONApiParser.RESULT_CODE)).equals("0000") ) {
					// Mileage arrives as an Integer, is formatted for display, and is also saved
					// through putEnv under MILEAGE.
					String mile = FormatUtil.getNumberFormat( (Integer) result.get( "MILEAGE" )) ;
					String incomeDt = FormatUtil.getDateFormat( (String) result.get( "INCOME_DT" )) ;
					
					CommonUtil.putEnv( CashReqActivity.this, "MILEAGE", mile ) ;
					
					txt_mile.setText( mile );
					txt_income_dt.setText( incomeDt );
				}else {
					AlertDialog.Builder alert_confirm = new AlertDialog.Builder(CashReqActivity.this);
					alert_confirm.setMessage("마일리지 적립내역이 없습니다.").setCancelable(false).setPositiveButton("확인", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 'YES'
								CashReqActivity.this.onBackPressed();
							}
						});
					AlertDialog alert = alert_confirm.create();
					alert.show();
				}
				
			}else  {
				// For a withdrawal reply, a blank server message is replaced by a generic
				// completion text, and confirming the dialog leaves the screen.
				String message = (String)result.get( "RESULT_MSG" ) ;
				
				if( message.equals("") ) {
					message = "등록(수정)이 완료되었습니다." ;
				}

				AlertDialog.Builder alert_confirm = new AlertDialog.Builder(CashReqActivity.this);
				alert_confirm.setMessage( message).setCancelable(false).setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 'YES'
							CashReqActivity.this.onBackPressed();
						}
					});
				AlertDialog alert = alert_confirm.create();
				alert.show();
			} ;
		}
		
		@Override
		public void onError(Map<String, Object> result) {
			
		}
	};
}
