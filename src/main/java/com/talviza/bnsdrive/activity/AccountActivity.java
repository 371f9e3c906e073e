/*
 * Fetches the terms list from the server and registers the app user once the master checkbox is
 * ticked. onCreate wires the checkbox and the complete button, then calls listRequest to send
 * terms.asp. Both that request and the registration request (app_usr_reg.asp) report to the same
 * searchResult callback, which tells them apart by the API entry of the result. Terms rows fill
 * termsList and build listAdapter, which the master checkbox then drives. A successful
 * registration opens MainActivity and closes this screen.
 */
package com.talviza.bnsdrive.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.adapter.TermsListAdapter;
import com.talviza.bnsdrive.network.ConnResult;
import com.talviza.bnsdrive.network.JSONApiParser;
import com.talviza.bnsdrive.util.SimpleDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountActivity extends Activity  {

	ListView lvTerms ;
	String TAG = AccountActivity.class.getSimpleName();
	TermsListAdapter listAdapter;
	/**
	 * Filled only from the terms.asp reply, by appending, so a second reply would add its rows
	 * after the first.
	 */
	List<Map<String, String>> termsList;
	/**
	 * Master agreement box; its state alone decides whether registration is sent, and the row
	 * checks are not consulted.
	 */
	public CheckBox cbTerms;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		
		setContentView(R.layout.activity_user_account ) ;
		
		termsList = new ArrayList<Map<String, String>>() ; 
		
		lvTerms = (ListView) findViewById( R.id.lv_terms ) ;
		cbTerms = (CheckBox) findViewById( R.id.chk_view ) ;	
		
		cbTerms.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v ) {
				CheckBox view = (CheckBox) v ;
				
				// Ticking the master box ticks or clears every term row in the adapter, once the
				// terms have arrived.
				if( listAdapter != null )
					listAdapter.setAllChecked( view.isChecked() ) ;
			}
		});
		
		Button bt_complete = (Button) findViewById(R.id.bt_complete ) ;
		bt_complete.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Registration goes out only when the master box is ticked; otherwise an error
				// dialog asks the user to agree and nothing is sent.
				if( cbTerms.isChecked() ) {
					JSONApiParser parser = new JSONApiParser( AccountActivity.this, searchResult, "app_usr_reg.asp");
					parser.putParam("TERMS_YN", "Y") ;
					// The agreement date is today's date as an eight-digit year, month and day
					// string.
					parser.putParam("TERMS_DT", SimpleDate.getDate("yyyyMMdd"));
					parser.execute();
				}else {
					AlertDialog.Builder alert_confirm = new AlertDialog.Builder( AccountActivity.this );
					 alert_confirm.setTitle("오류").setMessage("약관에 동의하세요").setCancelable(false).setPositiveButton("확인",
					  new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int which) {
					    // 'YES'
					   }
					  });
					 AlertDialog alert = alert_confirm.create();
					 alert.show();
				}
				
			}
		});
		
		// The terms fetch starts after the listeners are set, so a tick before the reply arrives
		// only changes the master box.
		listRequest() ;
	}
	
	protected void listRequest() {
		JSONApiParser parser = new JSONApiParser( AccountActivity.this, searchResult, "terms.asp");
		parser.execute();
	}
	
	private  ConnResult searchResult = new ConnResult() {
		
		@Override
		public void onSuccess(Map<String, Object> result) {
			
			try{
				// Any API name other than terms.asp is treated as the registration reply.
				if(  ((String)result.get("API")).equals( "terms.asp") ) {
					 
					List<Map<String, String>> dataList = (List<Map<String, String>>) result.get( "LIST" ) ;
					
					 for( Map<String, String> item : dataList ) {
						 termsList.add( item ) ; 
					 } ;
					 
					 listAdapter = new TermsListAdapter( AccountActivity.this, termsList ) ;
					 lvTerms.setAdapter( listAdapter );
				}else {
					AlertDialog.Builder alert_confirm = new AlertDialog.Builder( AccountActivity.this );
					 alert_confirm.setTitle("약관동의").setMessage("대리운전 앱 등록이 완료되었습니다.").setCancelable(false).setPositiveButton("확인",
					  new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int which) {
					    // 'YES'
					    Intent intent = new Intent( AccountActivity.this, MainActivity.class );
			    		startActivity(intent);
			    		finish() ;
					   }
					  });
					 AlertDialog alert = alert_confirm.create();
					 alert.show();
				}
				
			}catch( Exception ex) {
				// Cast or lookup failures in either branch are only printed; the user sees no
				// dialog.
				ex.printStackTrace() ;
			}
		}
		
		@Override
		public void onError(Map<String, Object> result) {
			
			// Errors are only logged; no dialog appears and the screen stays as it is.
			Log.d(TAG, result.toString() ) ;
		}
	};
	
}
