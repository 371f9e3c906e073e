/*
 * Offers two ways to share one recommendation message: one button passes it to
 * CommonUtil.sendKakao, the other to CommonUtil.sendSMS, each with the host activity.
 */
package com.talviza.bnsdrive.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.util.CommonUtil;

@SuppressLint("ValidFragment")
public class SuggestFragment extends Fragment {

	final Context mContext;
	
	public SuggestFragment (){
		this(null);
	}

	public SuggestFragment (Context context){
		mContext = context;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_suggest, null);
		// The message is read once, when the view is created, and both click handlers reuse that
		// value.
		String sample = CommonUtil.getEnv(view.getContext(),"RECOMMAND_MSG");
		Button bt_kakao = (Button) view.findViewById(R.id.bt_kakao);
		Button bt_sms = (Button) view.findViewById(R.id.bt_sms);
		bt_kakao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Uses getActivity() at click time rather than mContext, which the no-argument
				// constructor leaves null.
				CommonUtil.sendKakao(getActivity(), "", sample);
			}
		});
		
		bt_sms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CommonUtil.sendSMS(getActivity(), sample);
			}
		});
		
		return view;
	}
	
}
