/*
 * Binds each notice map to a row_notice_list row with its sequence number, title, formatted body
 * and registration date. SettingsFragment owns the list and rebuilds this adapter for every page;
 * it also reads the itemBody text filled here to show a notice in full.
 */
package com.talviza.bnsdrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talviza.bnsdrive.R;
import com.talviza.bnsdrive.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeListAdapter extends BaseAdapter {

	private LayoutInflater          mInflater;
    private List<Map<String, Object>> dataList     = new ArrayList<Map<String, Object>>();
    private Context                 context;

    
    
    public NoticeListAdapter(Context context, List<Map<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public int getCount() {
        return this.dataList.size();
    }

    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	View v = convertView;
    	
        Map<String, Object> ov = this.dataList.get(position);
        ViewHolder vh;
        // Inflates only when no recycled view is offered; all four fields are rewritten on each
        // call.
        if (v == null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = mInflater.inflate(R.layout.row_notice_list, null);
        } 
        vh = new ViewHolder();
        
        vh.itemSeq 	 = (TextView)v.findViewById(R.id.itemSeq);
        vh.itemHead  = (TextView)v.findViewById(R.id.itemHead);
        vh.itemBody  = (TextView)v.findViewById(R.id.itemBody);
        vh.itemRegDt = (TextView)v.findViewById(R.id.itemRegDt);
        
        
        // SEQ must be a non-null Integer; null or another type throws before the row is filled.
        String seq 		 = ((Integer)ov.get("SEQ")).toString();
        
        // The body goes through FormatUtil before display, and that formatted text is what the
        // detail dialog shows.
        String body 	 = FormatUtil.getStringFormat((String)ov.get("BODY"));
        String head 	 = (String)ov.get("HEAD");
        String regDate 	 = (String)ov.get("REG_DT");
        
        //리스트 데이터 포맷팅
        regDate = FormatUtil.getDateFormat(regDate); 
        
        
        vh.itemSeq.setText(seq);
        vh.itemHead.setText(head);
        vh.itemBody.setText(body);
        vh.itemRegDt.setText(regDate);
        
        return v;
    }

    public class ViewHolder {
    	public TextView itemSeq;
    	public TextView itemHead;
    	public TextView itemBody;
    	public TextView itemRegDt;
    }

}
