/*
 * Reads a view's text, falling back to def when the view is null, its text is empty, or its text
 * is the literal "null".
 */
package com.talviza.bnsdrive.util;

import android.widget.EditText;
import android.widget.TextView;

public class ViewUtil {
	
	public static String getText(EditText editText,String def){
		
		return editText != null ? (!editText.getText().toString().equals("") && !editText.getText().toString().equals("null")) ? editText.getText().toString() : def : def;
	}
	
	public static String getText(TextView textView,String def){
		
		return textView != null ? (!textView.getText().toString().equals("") && !textView.getText().toString().equals("null")) ? textView.getText().toString() : def : def;
				
	}
}
