/*
 * Fills userinfo_list_item rows from a list of object maps, one map per row, showing an icon, a
 * name and a content line. Row views are reused through a Holder saved in the view tag.
 */
package com.example.unwoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.unwoproject.R;

import java.util.ArrayList;
import java.util.HashMap;

public class UserInfoAdapter extends BaseAdapter {
	Context mcContext;
	ArrayList<HashMap<String, Object>> arrHashMaps;

	public UserInfoAdapter(Context mContext,
			ArrayList<HashMap<String, Object>> list) {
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
		Holder holder;
		if (convertview == null) {
			holder = new Holder();
			convertview = LayoutInflater.from(mcContext).inflate(
					R.layout.userinfo_list_item, null);
			holder.imgIcon = (ImageView) convertview
					.findViewById(R.id.user_item_icon);
			holder.tv_name = (TextView) convertview.findViewById(R.id.user_item_name);
			holder.tv_content = (TextView) convertview
					.findViewById(R.id.user_item_content);
			convertview.setTag(holder);
		} else {
			holder = (Holder) convertview.getTag();
		}
		// The "icon" value's toString must parse as an int drawable resource id, such as an
		// Integer from R.drawable. Other text throws NumberFormatException, and an id with no
		// resource makes getDrawable throw.
		holder.imgIcon.setImageDrawable(mcContext.getResources().getDrawable(
				Integer.parseInt(arrHashMaps.get(position).get("icon")
						.toString())));
		// Each map needs "name" and "content" keys, because a missing key gives null and toString
		// then throws a NullPointerException.
		holder.tv_name.setText(arrHashMaps.get(position).get("name").toString());
		holder.tv_content.setText(arrHashMaps.get(position).get("content")
				.toString());
		return convertview;
	}
	class Holder {
		ImageView imgIcon;
		TextView tv_name, tv_content;
	}
}
