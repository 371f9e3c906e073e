/*
 * Lists terms items, each a map with TITLE, CONTENTS and a CHECKED flag of "Y" or "N", as rows
 * with a checkbox and a view button. A checkbox writes its state back into the map and then sets
 * the activity's cbTerms to whether every item is checked, while setAllChecked goes the other way,
 * rewriting every flag and redrawing. The view button opens the item's CONTENTS in a TermsDialog.
 */
package com.talviza.bnsdrive.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.activity.AccountActivity;
import com.talviza.bnsdrive.dialog.TermsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TermsListAdapter extends BaseAdapter {
	
	String TAG = getClass().getSimpleName();

	private LayoutInflater mInflater;
    private List<Map<String, String>> dataList	= new ArrayList<Map<String, String>>();
    private AccountActivity	active;
    
    public TermsListAdapter(AccountActivity context,List<Map<String, String>> dataList) {
    	
    	this.active = context;
        this.dataList = dataList;
    }
    
    /**
     * Writes into the caller's maps; the redraw rebinds each row with its listener detached first,
     * so checkChanged is not called per row.
     */
    public void setAllChecked(boolean b) {
    	for (Map<String,String> value : dataList) {
    		value.put("CHECKED", b ? "Y" : "N");
    	}
    	notifyDataSetChanged();
    }
    
    /**
     * An empty list counts as all checked; a map without CHECKED throws a NullPointerException.
     */
    public boolean isAllChecked() {
    	for (Map<String,String> value : dataList) {
    		if(!value.get("CHECKED").equals("Y"))
    			return false;
    	}
    	return true;
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final Map<String, String> ov = this.dataList.get(position);
    	
    	ViewHolder vh;
    	
        if (convertView == null) {
            mInflater = (LayoutInflater) active.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent for its layout parameters but not attached, as ListView
            // adds the row itself.
            convertView = mInflater.inflate(R.layout.row_terms, parent, false);
            vh = new ViewHolder();
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tv_terms_title);
            vh.btView = (Button) convertView.findViewById(R.id.bt_view);
            vh.chkView = (CheckBox) convertView.findViewById(R.id.chk_view);
            // The holder is stored on the row so a recycled view skips the findViewById lookups.
            convertView.setTag(vh);
        } else {
        	vh = (ViewHolder) convertView.getTag();
        }
        
        Log.d(TAG,"POSITION :"+position);
        
        vh.tvTitle.setText(ov.get("TITLE"));
        // 재사용된 뷰의 이전 리스너가 다른 항목을 바꾸지 않도록 해제
        vh.chkView.setOnCheckedChangeListener(null);
        vh.chkView.setChecked(ov.get("CHECKED").equals("Y"));
        // The handler looks the item up by the position this bind was made for and then updates
        // the master checkbox.
        vh.chkView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        	
        	@Override
        	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		Map<String, String> ov = TermsListAdapter.this.dataList.get(position);
        		ov.put("CHECKED", isChecked ? "Y" : "N");
        		checkChanged();
        	}
		});
        
        vh.btView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = ov.get("CONTENTS");
				dialogShow(content);
			}
		});
        
        return convertView;
    }
    
    protected void checkChanged() {
    	// cbTerms is a field of AccountActivity; its value is recomputed from all items on every
    	// change.
    	active.cbTerms.setChecked(isAllChecked());
    }
    
    
    
	private void dialogShow(String content) {
		
		TermsDialog dlg = new TermsDialog(active,content);
		
		dlg.show();
	}
	

	public class ViewHolder {
    	public TextView tvTitle;
    	public Button btView;
    	public CheckBox chkView;
    }
}
