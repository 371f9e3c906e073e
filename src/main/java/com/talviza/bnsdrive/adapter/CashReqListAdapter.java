/*
 * Binds each cash-request map to a row_cash_req_list row: a short summary of date and bank, the
 * requested amount, the status, and a multi-line detail text. Values are read by fixed keys and
 * formatted through FormatUtil; the payout lines appear only for some dates, and the paid amount
 * is the requested amount minus the fee.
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

public class CashReqListAdapter extends BaseAdapter {

    private LayoutInflater          mInflater;
    private List<Map<String, Object>> dataList     = new ArrayList<Map<String, Object>>();
    private Context                 context;

    
    
    public CashReqListAdapter(Activity context, List<Map<String, Object>> dataList) {
        this.context = context;
        // The caller's list is stored as is, so rows it appends show up once the list view is
        // refreshed or rebound.
        this.dataList = dataList;
    }

    public int getCount() {
        return this.dataList.size();
    }

    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    public long getItemId(int position) {
        // Ids are just positions, so they change when rows are inserted before them.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	View v = convertView;
    	
        Map<String, Object> ov = this.dataList.get(position);
        ViewHolder vh;
        // A row is inflated only when no recycled view is offered; every text field is rewritten
        // below, so a reused row keeps nothing from its earlier item.
        if (v == null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = mInflater.inflate(R.layout.row_cash_req_list, null);
        } 
        vh = new ViewHolder();
        
        vh.itemMileCont = (TextView)v.findViewById(R.id.itemMileCont);
        vh.itemAmt    	 = (TextView)v.findViewById(R.id.itemAmt);
        vh.itemResult   = (TextView)v.findViewById(R.id.itemResult);
        vh.itemDetailData = (TextView)v.findViewById(R.id.itemDetailData);
        
        
        String req_date = (String)ov.get("REQ_DT");
        String req_time = (String)ov.get("REQ_TM");
        
        String result_date = (String)ov.get("REQ_DT");
        String result_time = (String)ov.get("REQ_TM");
        
        
        String bankName  	= (String)ov.get("BANK_NM");
        String account 	     = (String)ov.get("ACOUNT_NO");
        String accountName  	     = (String)ov.get("ACOUNT_NM");
        
        // Both amounts are unboxed, so a missing or non-integer value throws and the row cannot be
        // drawn.
        int reqAmt 	 		= (Integer)ov.get("REQ_AMT");
        int reqFee 	 		= (Integer)ov.get("REQ_FEE");
        
        
        String reqDateTime = FormatUtil.getDateFormat(req_date, req_time); 
        
        
        StringBuffer detailData = new StringBuffer("");
        detailData.append("요청일시 :").append(reqDateTime).append("\n");
        detailData.append("요청금액 :").append(FormatUtil.getNumberFormat(reqAmt)).append("\n");
        detailData.append("지급상태 :").append((String) ov.get("STATUS")).append("\n");
        // The payout date and amount lines are added only when the date string is exactly 8
        // characters; a null date throws here.
        if (result_date.length() == 8) {
        detailData.append("지급일시 :").append(FormatUtil.getDateFormat(result_date, result_time)).append("\n");
        // Paid amount is request minus fee, for example 10000 requested with a 500 fee shows 9500.
        detailData.append("지급금액 :").append(FormatUtil.getNumberFormat(reqAmt-reqFee)).append("\n");
        }
        detailData.append("수수료    :").append(FormatUtil.getNumberFormat(reqFee)).append("\n");
        detailData.append("지급은행 :").append(bankName).append("\n");
        detailData.append("계좌번호 :").append(account).append("\n");
        detailData.append("예금주    :").append(accountName).append("\n");
        
        //리스트 데이터 포맷팅
        
        String cnt = reqDateTime + "\n"+ bankName;
        
        vh.itemMileCont.setText(cnt);
        vh.itemAmt.setText(FormatUtil.getNumberFormat(reqAmt));
        vh.itemResult.setText((String) ov.get("STATUS"));
        vh.itemDetailData.setText(detailData.toString());
        
        return v;
    }

    public class ViewHolder {
    	public TextView itemMileCont;
    	public TextView itemAmt;
    	public TextView itemResult;
    	public TextView itemDetailData;
    }

}
