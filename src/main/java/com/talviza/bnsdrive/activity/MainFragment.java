/*
 * Home screen built entirely from values the env store already holds, such as phone numbers,
 * mileage, fees and feature flags. onCreateView copies those values into labels and hides or
 * disables buttons by flag. One click listener routes each tap either to another screen or to a
 * phone call. Nothing is fetched here, so the screen shows whatever values were last stored.
 */
package com.talviza.bnsdrive.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.util.CommonUtil;

/**
 * Lint is suppressed because this fragment also takes a Context in a constructor. The no-argument
 * one lets the system restore it.
 */
@SuppressLint("ValidFragment")
public class MainFragment extends Fragment {

	
	View mainView;
	Context mContext;
	TextView txt_mile;
	
	public MainFragment() {
	}

	public MainFragment(Context context) {
		mContext = context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// A value of "N" hides the call registration button below.
		String drvInsurYn = CommonUtil.getEnv(getActivity(), "DRV_INSUR_YN");
		
		mainView = inflater.inflate(R.layout.fragment_main, null);
		Button btnCallRegist = (Button)mainView.findViewById(R.id.call_regist);
		Button btnUseList = (Button)mainView.findViewById(R.id.call_use_list);
		Button btnCallMoney = (Button)mainView.findViewById(R.id.call_money);
		Button btnCallCard = (Button)mainView.findViewById(R.id.call_card);
		
		if(drvInsurYn.equals("N")){
			btnCallRegist.setVisibility(View.GONE);
		}	
			
		TextView txtMileTelNo = (TextView)mainView.findViewById(R.id.txt_mile_tel_no);
		TextView txtTelNo = (TextView)mainView.findViewById(R.id.txtTel);
		TextView textApp = (TextView)mainView.findViewById(R.id.textApp);
		TextView txtInfoEtc = (TextView)mainView.findViewById(R.id.txt_info_etc);
		
		TextView txtCallMoney = (TextView)mainView.findViewById(R.id.txt_call_money);
		TextView txtCallCard = (TextView)mainView.findViewById(R.id.txt_call_card);
		// The label is the fee formatted by getTypeNumber from its type and amount, followed by
		// 적립.
		txtCallMoney.setText(CommonUtil.getTypeNumber(CommonUtil.getEnv(mainView.getContext(), "CASH_FEE_TYPE"), CommonUtil.getEnv(mainView.getContext(), "CASH_FEE")) + " 적립");
		
		// Appends the app version to the layout's text. The view is freshly inflated each time, so
		// the version is added once per view.
		txtInfoEtc.setText(txtInfoEtc.getText() + "(v" + CommonUtil.getAppVer(mainView.getContext())+")");
		
		txt_mile = (TextView)mainView.findViewById(R.id.txt_mile);
		txt_mile.setText(CommonUtil.getEnv(mainView.getContext(), "MILEAGE"));
		txtTelNo.setText(CommonUtil.getEnv(mainView.getContext(), "APP_HEAD_TEL"));
		txtMileTelNo.setText(CommonUtil.getEnv(mainView.getContext(), "APP_MILE_TEL"));		
		textApp.setText(CommonUtil.getEnv(mainView.getContext(), "APP_NM"));
		
		btnCallRegist.setOnClickListener(clickListener);	
		btnUseList.setOnClickListener(clickListener);	
		btnCallMoney.setOnClickListener(clickListener);	
		
		// When CARD_USE is "N", the card button is greyed out, disabled and given no listener. Its
		// fee label then keeps the layout's text.
		if(CommonUtil.getEnv(mainView.getContext(), "CARD_USE").equals("N")){
			btnCallCard.setTextColor(Color.GRAY);
			btnCallCard.setEnabled(false);
		}else{
			btnCallCard.setOnClickListener(clickListener);	
			txtCallCard.setText(CommonUtil.getTypeNumber(CommonUtil.getEnv(mainView.getContext(), "CARD_FEE_TYPE"), CommonUtil.getEnv(mainView.getContext(), "CARD_FEE")) + " 적립");
		}	
		
		txtMileTelNo.setOnClickListener(clickListener);
		txtTelNo.setOnClickListener(clickListener);
		
		return mainView;
	}
	
	 /**
	  * Handles the buttons and the two phone-number labels by view id; any other id does nothing.
	  */
	 OnClickListener clickListener = new OnClickListener() {		
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			if (viewId == R.id.call_regist){
				gotoActivity(CallRegActivity.class);
			}else if (viewId == R.id.call_use_list){
				gotoActivity(MileListActivity.class);
			}else if (viewId == R.id.call_money){
				telCall(CommonUtil.getEnv(mainView.getContext(), "APP_CASH_TEL"));
			}else if (viewId == R.id.call_card){
				telCall(CommonUtil.getEnv(mainView.getContext(), "APP_CARD_TEL"));
			}else if (viewId == R.id.txtTel){
				telCall(CommonUtil.getEnv(mainView.getContext(), "APP_HEAD_TEL"));
			}else if (viewId == R.id.txt_mile_tel_no){
				telCall(CommonUtil.getEnv(mainView.getContext(), "APP_MILE_TEL"));
			}

		}
	};
	
	private void telCall(String telNo){
		Uri number = Uri.parse("tel:" + telNo);
		// ACTION_CALL places the call directly instead of opening the dialer, which on Android
		// needs the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, number);
		startActivity(intent);
	}
	
	//화면 이동 설정
	private void gotoActivity(Class<?> c){
			// Starts the given screen from this fragment's view context.
			Intent intent = new Intent(mainView.getContext(), c);
			startActivity(intent);
	}
}
