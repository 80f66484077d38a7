/*
 * Shows Baidu POI search results in a list, one poi_list_item row per MKPoiInfo, and fills each
 * row's single text view with a multi-line summary. The list is held by reference, so getCount and
 * getView read its current contents. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.example.unwoproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;
import com.example.unwoproject.R;

import java.util.List;

//POI 搜索结果列表 adapter
public class PoiListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Activity mContext;
    List<MKPoiInfo> mkPoiInfoList = null;

    public PoiListAdapter(Activity context, List<MKPoiInfo> mkPoiInfoList) {

        mContext = context;
        // The inflater comes from the activity's system service and is reused for every row that
        // is inflated.
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mkPoiInfoList = mkPoiInfoList;
    }

    @Override
    public int getCount() {
        return mkPoiInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.poi_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.poi_list_item_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        MKPoiInfo mkPoiInfo = mkPoiInfoList.get(position);

        // The summary starts with a dashed marker and the 1-based position, then adds name, city,
        // address, phone number, postcode and the cater-details flag, each ending in a newline.
        // For position 0 the text begins "-------1" with the name straight after it, and null
        // fields appear as the text null.
        StringBuffer sb = new StringBuffer();
        sb.append("-------" + (position + 1) + "");
        sb.append("" + mkPoiInfo.name + "\n");
        sb.append("" + mkPoiInfo.city + "\n");
        sb.append("" + mkPoiInfo.address + "\n");
        sb.append("" + mkPoiInfo.phoneNum + "\n");
        sb.append("" + mkPoiInfo.postCode + "\n");
        sb.append("" + mkPoiInfo.hasCaterDetails + "\n");
        holder.title.setText(sb.toString());

        return convertView;
    }

    //每个单元格展示的内容
    static final class ViewHolder {
        public TextView title;

    }

}
