/*
 * Shows the user's mileage history as a paged list fetched from usr_use_list.asp. Each successful
 * reply is appended to milelist, the one list kept for the activity's life, and a new
 * MileListAdapter is built over that same list, so rows pile up page by page. The page counter
 * starts at 1 and moves on only when a reply sets NEXPAGE to "Y", which also reveals the footer
 * button that asks for the next page. The top buttons either open CashReqListActivity or close
 * this screen, both with no transition animation.
 */
package com.talviza.bnsdrive.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.adapter.MileListAdapter;
import com.talviza.bnsdrive.network.ConnResult;
import com.talviza.bnsdrive.network.JSONApiParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MileListActivity extends Activity {

	String TAG = MileListActivity.class.getName();

	private Activity active;
	
	MileListAdapter listAdapter ; 
	 
	ListView lvMileList;
	
    List<Map<String, Object>> milelist;
    
    
    //더보기 버튼
	private Button btnListMore;

	//마일리지 내역 page 변수
	private int page ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		active = this;
		
		setContentView(R.layout.activity_mile_list);
		initUI();
	}

	private void initUI() {
		
		//상단 버튼 리스너 설정
		Button btnReqCash = (Button)findViewById(R.id.bt_req_cash);
		btnReqCash.setOnClickListener(clickListener);
		
		//list 초기화
		milelist = new ArrayList<Map<String, Object>>();
		
		lvMileList = (ListView)findViewById(R.id.lv_mile_list);
		lvMileList.setDivider(null);
		
		page = 1;
		/**마일리지 내역 GET 요청 */
		listRequest();
		
		btnListMore = new Button(this);
		btnListMore.setText("더 보기");
		btnListMore.setBackgroundResource(R.drawable.but_gray);
		btnListMore.setTextColor(getResources().getColor(R.color.btntext));
		btnListMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		
		btnListMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				/**Request GET */
				listRequest();
			}
		});
		lvMileList.addFooterView(btnListMore);
		btnListMore.setVisibility(View.GONE);
		
		
		//백버튼
		Button btBack = (Button)findViewById(R.id.bt_back);
		btBack.setOnClickListener(clickListener);
		
	}


	/**
	 * 마일리지 사용 내역 불러오기
	 */
	protected void listRequest() {
		JSONApiParser jsonParser = new JSONApiParser(MileListActivity.this, searchResult, "usr_use_list.asp");
		
		jsonParser.putParam("HP_NO", "01000000000");	//핸드폰 번호 설정
		// Sends the counter as it stands; the previous reply already advanced it, so a footer tap
		// fetches the next unread page.
		jsonParser.putParam("PAGE", String.valueOf(page));	//page 설정
		jsonParser.execute(new String[] {});
	}
	
	private ConnResult searchResult = new ConnResult() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Map<String, Object> result) {
			try {
				String resultCode = (String)result.get(JSONApiParser.RESULT_CODE);
				// Code "1000" shows the empty-list view and leaves loaded rows and the footer
				// untouched; any other code is treated as data.
				if (resultCode.equals("1000")) {  //결과코드 1000일 경우 None 보이게
					findViewById(R.id.list_none).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.list_none).setVisibility(View.GONE);
					/* 조회결과 */
					List<Map<String, Object>> dataList = (List<Map<String, Object>>)result.get("LIST"); 
					String nextPage = (String)result.get("NEXPAGE");
					
					// Rows are appended, never replaced, so after two pages of 10 rows each the
					// list holds 20.
					for (Map<String , Object> map : dataList) {
						milelist.add(map);
					}
					
					// A new adapter resets the scroll, so this moves back to the row that was first
					// visible.
					int currentPosition = lvMileList.getFirstVisiblePosition();
					// The adapter stores a reference to milelist, not a copy, so it sees every row
					// added so far.
					listAdapter = new MileListAdapter(MileListActivity.this,  milelist);
					lvMileList.setAdapter(listAdapter);
					lvMileList.setSelectionFromTop(currentPosition, 0);
					
					//마지막 페이지인지 검사
					if ("Y".equals(nextPage)) {
						btnListMore.setVisibility(View.VISIBLE);					
						// The counter moves only after this page is shown, so the next tap
						// requests the page after it.
						page++;
					} else {
						btnListMore.setVisibility(View.GONE);
					}
				}
			} catch (Exception ex) {
				// A missing result code or LIST, or a value of the wrong type, ends here and is
				// only printed.
				ex.printStackTrace();
			}
		}

		@Override
		public void onError(Map<String, Object> result) {
			Log.d(TAG, result.toString());
		}
	};
	
	/**
	 * click listener
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			// One listener serves both top buttons and dispatches on the clicked view's id; other
			// ids are ignored.
			if (viewId == R.id.bt_req_cash) {
				gotoCashReqActivity();
			} else if (viewId == R.id.bt_back) {
				onBackPressed();
			}
		}
	};
	
	private void gotoCashReqActivity() {
		Intent intent = new Intent(active, CashReqListActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}
	/**
	 *  Ativity 종료
	 */
	private void activityFinish() {
		finish();
		//Animation
		overridePendingTransition(0, 0);
	}
	
	/**
	 * 뒤로가기 버튼 눌렀을때
	 */
	@Override
	public void onBackPressed() {
		this.finish();
		// Finishes with no exit animation, matching the instant transition used when opening the
		// cash request screen.
		overridePendingTransition(0, 0);
	}
	
}
