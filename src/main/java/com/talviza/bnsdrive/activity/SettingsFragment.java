/*
 * Runs the same paging flow as the mileage list inside a support-library fragment: each reply from
 * the notice endpoint is appended to noticeList, a NoticeListAdapter is rebuilt over that shared
 * list, and page advances only when NEXPAGE is "Y". The view is inflated on each onCreateView, and
 * the inflater's context, not the host activity, is used for requests, adapters and dialogs. Row
 * taps are handled by a listener installed after each successful page.
 */
package com.talviza.bnsdrive.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.adapter.NoticeListAdapter;
import com.talviza.bnsdrive.network.ConnResult;
import com.talviza.bnsdrive.network.JSONApiParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Notice list paged from api_notice.asp. Tapping a row shows its body in a dialog. The lint check
 * is suppressed because one constructor takes an argument, which is not kept.
 */
@SuppressLint("ValidFragment")
public class SettingsFragment extends Fragment {

	String TAG = CashReqListActivity.class.getName();

	private View mainView;
	private Context active;

	NoticeListAdapter listAdapter;

	ListView lvList;

	List<Map<String, Object>> noticeList;

	// 더보기 버튼
	private Button btnListMore;

	// 공지사항 page 변수
	private int page;

	public SettingsFragment() {}

	public SettingsFragment(Context context) {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.fragment_notice, null);
		// This context is reused for the footer button, every request and the detail dialog.
		active = mainView.getContext();
		
		initUI();
		return mainView;
	}

	private void initUI() {
		noticeList = new ArrayList<Map<String, Object>>();

		lvList = (ListView) mainView.findViewById(R.id.lv_list);

		lvList.setDivider(null);

		page = 1;
		/** 공지사항 GET 요청 */
		listRequest();

		btnListMore = new Button(active);
		btnListMore.setText("더 보기");
		btnListMore.setBackgroundResource(R.drawable.but_gray);
		btnListMore.setTextColor(getResources().getColor(R.color.btntext));
		btnListMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

		btnListMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				/** Request GET */
				listRequest();
			}
		});
		lvList.addFooterView(btnListMore);
		btnListMore.setVisibility(View.GONE);
	}

	/**
	 * 공지사항 불러오기
	 */
	protected void listRequest() {
		JSONApiParser jsonParser = new JSONApiParser(active,
				searchResult, "api_notice.asp");

		jsonParser.putParam("PAGE", String.valueOf(page)); // page 설정

		jsonParser.execute(new String[] {});
	}

	private ConnResult searchResult = new ConnResult() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Map<String, Object> result) {
			try {
				String resultCode = (String) result
						.get(JSONApiParser.RESULT_CODE);
				// Code "1000" shows the empty view in this fragment's layout, leaving loaded
				// notices and the footer as they were.
				if (resultCode.equals("1000")) { // 결과코드 1000일 경우 None 보이게
					mainView.findViewById(R.id.list_none).setVisibility(View.VISIBLE);
				} else {
					mainView.findViewById(R.id.list_none)
							.setVisibility(View.GONE);
					/* 조회결과 */
					List<Map<String, Object>> dataList = (List<Map<String, Object>>) result
							.get("LIST");
					String nextPage = (String) result.get("NEXPAGE");

					// Notices accumulate across pages because noticeList is never cleared and the
					// adapter holds that same list.
					for (Map<String, Object> map : dataList) {
						noticeList.add(map);
					}

					// Rebuilding the adapter resets the scroll, so this returns to the previous
					// first visible row.
					int currentPosition = lvList.getFirstVisiblePosition();
					listAdapter = new NoticeListAdapter(active, noticeList);
					lvList.setAdapter(listAdapter);
					lvList.setSelectionFromTop(currentPosition, 0);

					// 마지막 페이지인지 검사
					if ("Y".equals(nextPage)) {
						btnListMore.setVisibility(View.VISIBLE);
						// Advanced after the rows are shown, so the next footer tap asks for the
						// following page.
						page++;
					} else {
						btnListMore.setVisibility(View.GONE);
					}
					
					
					// Set again on every successful page, replacing the earlier listener.
					lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// The text comes from the row's itemBody view, so the dialog shows the
							// body as NoticeListAdapter formatted it, not the raw BODY value.
							TextView tv_body = (TextView)view.findViewById(R.id.itemBody);
							String data = tv_body.getText().toString();
							
							AlertDialog.Builder alert_confirm = new AlertDialog.Builder(active);
							alert_confirm.setTitle("상세정보")
							.setMessage(data)
							.setCancelable(false).setPositiveButton("확인",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
										}
									});
							AlertDialog alert = alert_confirm.create();
							alert.show();
						}
					});
				}
			} catch (Exception ex) {
				// A missing code or LIST, or a value of the wrong type, is only printed.
				ex.printStackTrace();
			}
		}

		@Override
		public void onError(Map<String, Object> result) {
			// Errors are only logged; the list and footer keep their current state.
			Log.d(TAG, result.toString());
		}
	};

}
