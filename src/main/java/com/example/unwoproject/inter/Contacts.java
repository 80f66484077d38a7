package com.example.unwoproject.inter;

/**
 * Holds the server endpoint URLs, each built by adding a servlet path to a base address read from
 * the unwo.server system property, with a fixed default.
 */
public interface Contacts {
	String _URL=System.getProperty("unwo.server", "http://203.0.113.10:7080");
	//用户登陆接口
	String URL_LOGIN=_URL+ "/warn/servlet/ServletAndroid";
	//用户信息接口
	String URL_USER_INFO=_URL+ "/warn/servlet/UserInfoAndroid";
	String URL_GET_COUNT=_URL+ "/warn/servlet/GetcountAndroid";
	//获得补助记录列表接口
	String URL_BUTIE_LIST=_URL+ "/warn/servlet/ButieListAndroid";
	//用户绑定卡号接口
	String URL_BINDCARD=_URL+ "/warn/servlet/BindCardAndroid";
	String URL_AGREE=_URL+ "/warn/servlet/AgreeInfo";
}
