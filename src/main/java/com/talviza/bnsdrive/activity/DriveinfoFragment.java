/*
 * Lets a driver view and update their registration details. onCreateView builds the form, fills
 * the phone number from the device and asks drv_view.asp for the stored details. submit sends the
 * form to drv_regist.asp. Both requests report to the same SubmitResult, which branches on the
 * result's "API" value to either fill the form or show the server's reply. The form shows a masked
 * account number, and the real one is kept in edit_account_org.
 */
package com.talviza.bnsdrive.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.network.ConnResult;
import com.talviza.bnsdrive.network.JSONApiParser;
import com.talviza.bnsdrive.util.CommonUtil;
import com.talviza.bnsdrive.util.ViewUtil;

import java.util.Map;

/**
 * Lint is suppressed because this fragment also takes a Context in a constructor. The no-argument
 * one lets the system restore it.
 */
@SuppressLint("ValidFragment")
public class DriveinfoFragment extends Fragment {

	View mainView;
	EditText edit_phone, edit_company, edit_name, edit_insur_com, edit_insur_no, edit_bank, edit_account;
	
	Context mContext;
	/**
	 * API names. SubmitResult compares the result's "API" entry against them to tell the two
	 * responses apart.
	 */
	String API_DRV_REG = "drv_regist.asp";
	String API_DRV_INFO = "drv_view.asp";
	/**
	 * Unmasked account number from the last drv_view.asp response. Being static, it outlives this
	 * fragment instance, and it stays empty until that response arrives.
	 */
	static String edit_account_org = "";
	
	static String TAG = DriveinfoFragment.class.getName();
	

	/**
	 * The system uses this constructor to recreate the fragment, and on that path mContext stays
	 * null.
	 */
	public DriveinfoFragment() {
	}

	public DriveinfoFragment(Context context) {
		mContext = context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		mainView = inflater.inflate(R.layout.fragment_drive_info, null);
		
	
		edit_phone = (EditText)mainView.findViewById(R.id.edit_phone);
		edit_company = (EditText)mainView.findViewById(R.id.edit_company);
		edit_name = (EditText)mainView.findViewById(R.id.edit_name);
		edit_insur_com = (EditText)mainView.findViewById(R.id.edit_insur_com);
		edit_insur_no = (EditText)mainView.findViewById(R.id.edit_insur_no);
		edit_bank = (EditText)mainView.findViewById(R.id.edit_bank);
		edit_account = (EditText)mainView.findViewById(R.id.edit_account);
		
		Button btnCallCommit = (Button)mainView.findViewById(R.id.call_commit);
		Button btnCallCancle = (Button)mainView.findViewById(R.id.call_cancle);
		btnCallCommit.setOnClickListener(clickListener);	
		btnCallCancle.setOnClickListener(clickListener);	
	
		// The phone number comes from the device, and the info response never overwrites it.
		edit_phone.setText(CommonUtil.getPhoneNumber(mainView.getContext()));
		
		// Loads the saved details; SubmitResult fills the remaining fields when the response comes
		// back.
		JSONApiParser parser = new JSONApiParser(mainView.getContext(), SubmitResult, API_DRV_INFO);
		parser.execute();
		
		return mainView;
	}
	
	OnClickListener clickListener = new OnClickListener() {		
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			if (viewId == R.id.call_commit){
				submit();
			}else if (viewId == R.id.call_cancle){
				// cancel does nothing
			}
		}
	};
	
	/**
	 * Empty fields are sent as empty strings.
	 */
	void submit(){
		JSONApiParser parser = new JSONApiParser(mainView.getContext(), SubmitResult, API_DRV_REG);
		parser.putParam("APPL_CD", "01");
		parser.putParam("CP_NO", ViewUtil.getText(edit_phone, ""));
		parser.putParam("SMEM_NM", ViewUtil.getText(edit_company, ""));
		parser.putParam("DRV_NM", ViewUtil.getText(edit_name, ""));
		parser.putParam("INSUR_NM", ViewUtil.getText(edit_insur_com, ""));
		parser.putParam("INSUR_NO", ViewUtil.getText(edit_insur_no, ""));
		parser.putParam("ACCNT_NM", ViewUtil.getText(edit_bank, ""));
		
		// a masked account number was not edited, so send the original one
		if(ViewUtil.getText(edit_account, "").contains("*")){
			// Example: the field still shows the masked MASK_ACCOUNT_NO value containing '*', so
			// the stored ACCOUNT_NO is sent instead. A typed number with no '*' is sent as typed.
			parser.putParam("ACCNT_NO", edit_account_org);
		}
		else{
			parser.putParam("ACCNT_NO", ViewUtil.getText(edit_account, ""));
		}
		
		
		parser.execute();
	}
	
	ConnResult SubmitResult = new ConnResult() {
		
		@Override
		public void onSuccess(Map<String, Object> result) {
			// Each result carries the API it came from, which lets one callback serve both
			// requests.
			String api = (String) result.get("API");
			
			if(api.equals(API_DRV_REG)){
				
				String resultMsg = "";
				// An empty RESULT_MSG shows the completion text. Any non-empty RESULT_MSG is shown
				// as it is.
				if(((String) result.get("RESULT_MSG")).equals("")){
					resultMsg = "등록(수정)이 완료되었습니다.";					
				}else{
					resultMsg = (String) result.get("RESULT_MSG");
				}
				
				AlertDialog.Builder alert_confirm = new AlertDialog.Builder(mainView.getContext());
				alert_confirm.setMessage(resultMsg).setCancelable(false).setPositiveButton("확인", 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { }
				});
				AlertDialog alert = alert_confirm.create();			
				alert.show();
				}
			else if(api.equals(API_DRV_INFO)){
				// Missing values become empty text.
				edit_company.setText(CommonUtil.getString(result, "DRIVER_SOSOK", ""));
				edit_name.setText(CommonUtil.getString(result, "DRIVER_NM", ""));
				edit_insur_com.setText(CommonUtil.getString(result, "INSUR_NM", ""));
				edit_insur_no.setText(CommonUtil.getString(result, "INSUR_NO", ""));
				edit_bank.setText(CommonUtil.getString(result, "ACCOUNT_NM", ""));
				// The field shows the masked number, and the real one is kept aside for submit.
				edit_account.setText(CommonUtil.getString(result, "MASK_ACCOUNT_NO", ""));
				edit_account_org = CommonUtil.getString(result, "ACCOUNT_NO", "");
				
			}
		}
		
		@Override
		public void onError(Map<String, Object> result) {
			
		}
	};
	
	
}
