/*
 * Shows a paged list of cash requests fetched from withdraw_list.asp. initUI creates the empty
 * list and a hidden "더 보기" footer, then sends the first request. searchResult appends each
 * returned page to cashReqList, rebinds the adapter and decides whether the footer stays visible.
 * The page counter and the growing list are shared between listRequest and the callback, so each
 * footer tap asks for the next page and adds it below what is already shown. Tapping a row opens a
 * dialog with that row's detail text.
 */
package com.talviza.bnsdrive.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.adapter.CashReqListAdapter;
import com.talviza.bnsdrive.network.ConnResult;
import com.talviza.bnsdrive.network.JSONApiParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CashReqListActivity extends Activity{
	String TAG = CashReqListActivity.class.getName();
	ListView lvList;
	private Button btnListMore;
	private Activity active;
	/**
	 * Page number sent as PAGE. It starts at 1 in initUI and only grows after a response says more
	 * pages exist.
	 */
	private int page;
	CashReqListAdapter listAdapter;
	
	/**
	 * Every row received so far, across all pages. The adapter is rebuilt over this same list
	 * after each page.
	 */
	List<Map<String, Object>> cashReqList;

	
	/**
	 * Runs for each withdraw_list.asp response. It uses lvList and btnListMore, so initUI must
	 * have assigned both by the time it runs.
	 */
	private ConnResult searchResult = new ConnResult() {
		
		@Override
		public void onSuccess(Map<String, Object> result) {
			try {
				//app 화면에 출력
				String resultCode = (String)result.get(JSONApiParser.RESULT_CODE);
				// Result code "1000" shows the empty-list placeholder and leaves the rows, page
				// and footer as they were.
				if (resultCode.equals("1000")){
					findViewById(R.id.list_none).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.list_none).setVisibility(View.GONE);
					List<Map<String, Object>> datas = (List<Map<String, Object>>)result.get("LIST");
					String nextPage = (String)result.get("NEXPAGE");
					
					for(Map<String, Object> data : datas){
						cashReqList.add(data);
					}
					// setAdapter resets the scroll position, so the first visible row is saved
					// here and restored after the swap.
					int index = lvList.getFirstVisiblePosition();
					listAdapter = new CashReqListAdapter(CashReqListActivity.this, cashReqList);
					lvList.setAdapter(listAdapter);
					lvList.setSelectionFromTop(index, 0);
					// Example: page 1 comes back with NEXPAGE "Y", so the footer shows and page
					// becomes 2; the next tap asks for PAGE=2 and its rows are appended after page
					// 1's. Any other value hides the footer and leaves page unchanged.
					if("Y".equals(nextPage)){
						btnListMore.setVisibility(View.VISIBLE);
						page++;
					}else{
						btnListMore.setVisibility(View.GONE);
					}
					
					// The row listener is set again on every page. It reads the detail text from
					// the tapped row's itemDetailData view, not from cashReqList.
					lvList.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							String detailInfo = ((TextView)view.findViewById(R.id.itemDetailData)).getText().toString();

							AlertDialog.Builder alert_confirm = new AlertDialog.Builder(CashReqListActivity.this);
							alert_confirm.setTitle("상세정보").setMessage(detailInfo).setCancelable(false)
							.setPositiveButton("확인", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							AlertDialog alert = alert_confirm.create();
							alert.show();
						}
					});
				}
				
			}catch(Exception e){
				// Any failure while reading the result is only printed; the user sees nothing.
				e.printStackTrace();
			}
		}
		
		@Override
		public void onError(Map<String, Object> result) {
			Log.d(TAG, result.toString());
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		active = this;
		
		setContentView(R.layout.activity_cash_req_list);
		
		initUI();
	}
	
	private void initUI(){
		
		Button btnReqCash = (Button)findViewById(R.id.bt_req_cash);
		btnReqCash.setOnClickListener(clickListener);
		
		cashReqList = new ArrayList<Map<String, Object>>();
		
		lvList = (ListView)findViewById(R.id.lv_list);
		lvList.setDivider(null);
		
		page = 1;
		
		// The first page is requested before the footer button exists, so the callback must not
		// run until initUI has finished.
		listRequest();
	
		btnListMore = new Button(this);
		btnListMore.setText("더 보기");
		btnListMore.setBackgroundResource(R.drawable.but_gray);
		btnListMore.setTextColor(getResources().getColor(R.color.btntext));
		btnListMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		btnListMore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				listRequest();
			}
		});
		// Added as a list footer so it scrolls with the rows. It stays hidden until a response
		// reports another page.
		lvList.addFooterView(btnListMore);
		
		btnListMore.setVisibility(View.GONE);
		Button btBack = (Button) findViewById(R.id.bt_back);
		btBack.setOnClickListener(clickListener);
	}
	
	
	protected void listRequest(){
		JSONApiParser parser = new JSONApiParser(CashReqListActivity.this, searchResult, "withdraw_list.asp");
		parser.putParam("PAGE", String.valueOf(page));
		parser.execute();
	}
	
	/**
	 * Shared by the back and cash request buttons, which are told apart by view id.
	 */
	OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			int viewId = v.getId();
			if (viewId == R.id.bt_back){
				onBackPressed();
			
		 }else if (viewId == R.id.bt_req_cash){
				 gotoCashReqActivity();
			 
		 }
 	}	
	
	};
	
	private void gotoCashReqActivity(){
		Intent intent = new Intent(active, CashReqActivity.class);
		startActivity(intent);
		// Passing zero resources turns off the enter and exit animations.
		overridePendingTransition(0, 0);
	}
	
	
	@Override
	public void onBackPressed() {
		// Closes this screen with no transition animation.
		finish();
		overridePendingTransition(0, 0);
	}
}
