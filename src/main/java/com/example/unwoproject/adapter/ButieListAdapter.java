/*
 * Binds a list of string maps to rows of the butie_list_item layout, one map per row. Each row
 * shows the map's date and money values and sets a state view from a numeric state code. Rows are
 * reused through a holder kept in the view tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.example.unwoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.unwoproject.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ButieListAdapter extends BaseAdapter{
	Context mcContext;
	ArrayList<HashMap<String, String>> arrHashMaps;

	public ButieListAdapter(Context mContext,
			ArrayList<HashMap<String, String>> list) {
		mcContext = mContext;
		arrHashMaps = list;
	}

	@Override
	public int getCount() {
		return arrHashMaps.size();
	}

	@Override
	public Object getItem(int position) {
		return arrHashMaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		MyHolder myHolder;
		if (convertview == null) {
			myHolder = new MyHolder();
			convertview = LayoutInflater.from(mcContext).inflate(
					R.layout.butie_list_item, null);
			myHolder.tv_date = (TextView) convertview.findViewById(R.id.bu_date);
			myHolder.tv_oil = (TextView) convertview.findViewById(R.id.bu_oil);
			myHolder.tv_money = (TextView) convertview.findViewById(R.id.bu_money);
			myHolder.tv_state = (TextView) convertview.findViewById(R.id.bu_state);
			convertview.setTag(myHolder);
		} else {
			myHolder = (MyHolder) convertview.getTag();
		}

		myHolder.tv_date.setText(arrHashMaps.get(position).get("date"));
		String moneyvalue= arrHashMaps.get(position).get("money");
		// The literal text "null" is shown as blank, but an actual null value under "money" would
		// throw a NullPointerException here.
		if(moneyvalue.equals("null"))
		{
			moneyvalue="";
			myHolder.tv_money.setText(moneyvalue);
		}
		else
		{
			myHolder.tv_money.setText(moneyvalue);
		}

		// Integer.parseInt throws NumberFormatException when the state value is null or not a
		// whole number, and only 1, -1 and -2 change the state view.
		int state = Integer.parseInt(arrHashMaps.get(position)
				.get("state"));
		if (state == 1) 
		{
			myHolder.tv_state.setText("");
		} 
		else if (state == -1)
		{
			myHolder.tv_state.setText("");
		}
		else if(state==-2)
		{
			myHolder.tv_state.setText("");
		}

		return convertview;
	}
	class MyHolder {
		TextView tv_date, tv_money, tv_oil, tv_state;
	}
}
