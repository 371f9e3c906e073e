/*
 * Shows a centered dialog that cannot be cancelled. It displays the given message with each '|'
 * turned into a line break, and it closes only when its confirm button is pressed.
 */
package com.talviza.bnsdrive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talviza.bnsdrive.R;

public class TermsDialog extends Dialog implements android.view.View.OnClickListener{

	private String TAG = "TermsDialog";
	
	public TermsDialog(Context context,String message) {
		super(context);
		getWindow().setGravity(Gravity.CENTER);
		// This must run before setMessage, because tv_message exists only after setContentView has
		// inflated dialog_terms.
		construct(context);
		// With cancel disabled, the back key does not close the dialog, so onClick's dismiss is
		// the only way out.
		setCancelable(false);
		setMessage(message);
		
	}

	private void construct(Context context) {
		setContentView(R.layout.dialog_terms);
		TextView title = (TextView) findViewById(android.R.id.title);
		title.setVisibility(View.GONE);
		Button mBtOk = (Button) findViewById(R.id.bt_confirm);
		mBtOk.setOnClickListener(this);
	}
	
	public void setMessage(CharSequence message) {
		String txt = message.toString();
		
		// '|' 를 줄바꿈으로 변환
		txt = txt.replaceAll("[|]", "\n");
		
		TextView tv = (TextView) findViewById(R.id.tv_message);
		tv.setText(txt);
		
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

}
