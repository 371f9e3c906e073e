/*
 * Binds each mileage-history map to a row_mile_list row showing the use date and area on two
 * lines, the paid amount and the mileage saved. The list comes from MileListActivity and is held
 * by reference, so rows appended there appear when the adapter is rebound.
 */
package com.talviza.bnsdrive.adapter;

import android.app.Activity;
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

public class MileListAdapter extends BaseAdapter {

    private LayoutInflater          mInflater;
    private List<Map<String, Object>> dataList     = new ArrayList<Map<String, Object>>();
    private Context                 context;

    
    
    public MileListAdapter(Activity context, List<Map<String, Object>> dataList) {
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
        // Inflates only when there is no recycled view; all three text fields are overwritten on
        // every call, so reused rows show only the current item.
        if (v == null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = mInflater.inflate(R.layout.row_mile_list, null);
        } 
        vh = new ViewHolder();
        
        vh.itemMileCont = (TextView)v.findViewById(R.id.itemMileCont);
        vh.itemAmt    	 = (TextView)v.findViewById(R.id.itemAmt);
        vh.itemMileAmt   = (TextView)v.findViewById(R.id.itemMileAmt);
        
        
        String useDate = (String)ov.get("USE_DT");
        String useTime = (String)ov.get("USE_TM");
        String area = (String)ov.get("SAREA");
        // PAY_AMT and SAVE_AMT must be Integer values; any other type throws ClassCastException.
        String payAmt = FormatUtil.getNumberFormat((Integer)ov.get("PAY_AMT"));
        String mileAmt = FormatUtil.getNumberFormat((Integer)ov.get("SAVE_AMT"));
        
        //리스트 데이터 포맷팅
        String useDateTime = FormatUtil.getDateFormat(useDate, useTime); 
        // The summary puts the formatted date and time on the first line and the SAREA value on
        // the second.
        String cnt = useDateTime + "\n"+ area;
        
        
        vh.itemMileCont.setText(cnt);
        vh.itemAmt.setText(payAmt);
        vh.itemMileAmt.setText(mileAmt);
        
        return v;
    }

    public class ViewHolder {
    	public TextView itemMileCont;
    	public TextView itemAmt;
    	public TextView itemMileAmt;
    }

}
