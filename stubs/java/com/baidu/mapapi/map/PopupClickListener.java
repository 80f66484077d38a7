/* Stand-in for Baidu's map SDK: a click on a popup. */
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
