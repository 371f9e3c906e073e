/*
 * Collects a call's driver phone, payment amount and three area fields and submits them to
 * field_call_reg.asp. onCreate pre-fills the driver phone from the device and routes all three
 * buttons through one shared click listener. Commit calls submit, whose reply arrives at
 * SubmitResult; that callback shows the server message and goes back once the user confirms.
 */
package com.talviza.bnsdrive.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.network.ConnResult;
import com.talviza.bnsdrive.network.JSONApiParser;
import com.talviza.bnsdrive.util.CommonUtil;
import com.talviza.bnsdrive.util.ViewUtil;

import java.util.Map;

public class CallRegActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_regist);

		Button btnCallCommit = (Button) findViewById(R.id.call_commit) ;
		Button btnCallCancle = (Button) findViewById(R.id.call_cancle) ;
		
		btnCallCommit.setOnClickListener( clickListener) ;
		btnCallCancle.setOnClickListener( clickListener) ;
		
		Button btBack = (Button) findViewById(R.id.bt_back) ;
		btBack.setOnClickListener( clickListener) ;
		
		EditText driverTel = (EditText) findViewById( R.id.edit_driver_tel ) ;
		// Only a starting value; the field stays editable and its current text is what submit
		// sends.
		driverTel.setText( CommonUtil.getPhoneNumber( this ) );
	}
	
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId() ;
			
			// Back and cancel both just leave the screen, and nothing is sent.
			if( id == R.id.bt_back )  {
				onBackPressed();
			}else if (id == R.id.call_cancle  ) {
				onBackPressed();
			}else if (id == R.id.call_commit  ) {
				submit() ;
			}
		}
	};
	
	void submit() {
		JSONApiParser parser = new JSONApiParser( this, SubmitResult, "field_call_reg.asp" ) ;
		// Each field is read from its view when commit is pressed, so edits made up to that moment
		// are included.
		parser.putParam( "DRIVER_TEL", ViewUtil.getText( (EditText) findViewById(R.id.edit_driver_tel), ""  ) ) ;
		parser.putParam( "PAY_AMT", ViewUtil.getText( (EditText) findViewById(R.id.edit_pay_amt), ""  ) ) ;
		parser.putParam( "SAREA", ViewUtil.getText( (EditText) findViewById(R.id.edit_sarea), ""  ) ) ;
		parser.putParam( "GAREA", ViewUtil.getText( (EditText) findViewById(R.id.edit_garea), ""  ) ) ;
		parser.putParam( "EAREA", ViewUtil.getText( (EditText) findViewById(R.id.edit_earea), ""  ) ) ;
		parser.execute() ;
	}
	
	 ConnResult SubmitResult = new ConnResult() {
		
		@Override
		public void onSuccess(Map<String, Object> result) {
			String message = (String)result.get( "RESULT_MSG" ) ;
			
			// A blank server message is replaced by a generic completion text, so the dialog
			// always has something to show.
			if( message.equals("") ) {
				message = "등록(수정)이 완료되었습니다." ;
			}

			AlertDialog.Builder alert_confirm = new AlertDialog.Builder(CallRegActivity.this);
			// The dialog cannot be dismissed by tapping outside it, so the user must press the
			// button, which leaves the screen.
			alert_confirm.setMessage( message).setCancelable(false).setPositiveButton("확인", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 'YES'
						CallRegActivity.this.onBackPressed();
					}
				});
			AlertDialog alert = alert_confirm.create();
			alert.show();
		}
		
		@Override
		public void onError(Map<String, Object> result) {
			
		}
	};
	
}
