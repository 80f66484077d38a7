/*
 * Shows the logged-in user's phone number, number state and bound card number. onCreate reads the
 * phone number from "LOGIN_INFO", and init_view binds the views and fills the login time and bind
 * state from "user_info". A progress dialog is then shown while get_userInfo_post posts the
 * number, and json_data fills three text views when the server returns status 0. The return image
 * and the back key both start WoMainActivity and finish this activity.
 */
package com.example.unwoproject;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.unwoproject.inter.Contacts;
import com.example.unwoproject.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends Activity implements View.OnClickListener,Contacts{
	
	ImageView img_return;
	TextView tv_number;
	TextView tv_usernumerstate,tv_cardnumber;
	ImageView img_editInfo;//编辑用户信息按钮
	TextView tv_login_time;//登录的时间
	
	Button btn_sure;    //dialog确定按钮
	TextView tv_dialog_title;//dialog标题
	EditText et_card_number;//dialog 修改卡号输入框
	
	SharedPreferences mhPreferences;
	String user_phonenumber;
	int has_ = -1;
	
	SharedPreferences timeshared;
	SimpleDateFormat formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd HH:mm:ss "); 
    Date curDate =  new Date(System.currentTimeMillis());//获取当前时间   
    /**
     * Formatted once, when the activity object is built; the pattern adds a trailing space.
     */
    String changeTime = formatter.format(curDate);
	String is_bind_card ;
	ArrayList<HashMap<String,Object>> arrHashMaps;
	
	String card_type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加载布局文件
		setContentView(R.layout.user_info);
		mhPreferences = getSharedPreferences("LOGIN_INFO", MODE_PRIVATE);
        user_phonenumber = mhPreferences.getString("username","0");
        init_view();
        // The progress dialog is cancelled on a 200 response or on failure.
        MyProgressDialog.show(this, true, true);
        get_userInfo_post(user_phonenumber);
	}

	private void init_view(){
		tv_number = (TextView) findViewById(R.id.tv_user_phonenumber);
		img_return = (ImageView) findViewById(R.id.img_userinfo_return);
		img_return.setOnClickListener(this);
		//编辑用户信息
		img_editInfo = (ImageView) findViewById(R.id.userinfo_img_edit);
		// The edit image is registered, but onClick has no case for its id, so it falls to
		// default.
		img_editInfo.setOnClickListener(this);
		tv_login_time = (TextView) findViewById(R.id.tv_user_loginTime);
		tv_usernumerstate = (TextView) findViewById(R.id.user_number_state);
		tv_cardnumber = (TextView) findViewById(R.id.user_cardnumber);
		timeshared = getSharedPreferences("user_info", MODE_PRIVATE);
		
		//获取登录时间
		is_bind_card = timeshared.getString("login_is_bind","-100");
		tv_login_time.setText(timeshared.getString("login_time", ""));
		
		//接口返回的用户相关信息
		arrHashMaps = new ArrayList<HashMap<String,Object>>();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_userinfo_return:
			Intent minIntent = new Intent(UserInfoActivity.this,WoMainActivity.class);
			startActivity(minIntent);
			finish();
			break;
			
			default:
				break;
		}	
	}
	/**
	 * 解析用户返回的数据
	 */
	private void json_data(String json){
		JSONObject mjObject;
		try {
			mjObject = new JSONObject(json);
			int status = mjObject.getInt("status");
			// getString throws JSONException if any key is missing, so one absent field shows the
			// failure toast and no view is updated. Only phonenumber, bind_card and num_state are
			// displayed.
			if(status == 0 ){
				String num_pack = mjObject.getString("package_info");//可用的套餐
				String num_attribute = mjObject.getString("num_attribute");//号码的属性
				String user_city = mjObject.getString("user_city");//用户的城市
				String num_state = mjObject.getString("num_state");//号码的状态
				String num_accesstime = mjObject.getString("num_accesstime");//号码的入网时间
				String bind_card = mjObject.getString("bind_card");//绑定的加油卡号
				String oil_company = mjObject.getString("oil_company");//油品公司
				String phonenumber = mjObject.getString("phonenumber");//手机号码
				is_bind_card = mjObject.getString("is_bind");//是否已绑定加油卡号
				
				//显示数据
				tv_number.setText(phonenumber);
				tv_cardnumber.setText(bind_card);
				tv_usernumerstate.setText(num_state);
				
			}else if(status == 2){
				Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 获取用户号码的信息
	 */
	private void get_userInfo_post(String phonenumber){
		RequestParams params = new RequestParams();
		params.put("phonenumber", phonenumber);
		
		AsyncHttpClient client  = new AsyncHttpClient();
		client.post(URL_USER_INFO, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statuscode, Header[] headers, byte[] responseBody) {
				// Only a 200 response is parsed and cancels the progress dialog.
				if(statuscode == 200 ){
					MyProgressDialog.cancel();
					System.out.println("ww------用户信息的sucdcess返回值是"+new String(responseBody));
					json_data(new String(responseBody));
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				try {
					// A null body makes new String throw NullPointerException, which is treated as
					// a network failure.
					System.out.println("ww------用户信息的failed返回值是"+new String(responseBody));
					Toast.makeText(UserInfoActivity.this, "获取信息失败，请检查网络", Toast.LENGTH_SHORT).show();
					MyProgressDialog.cancel();
				} catch (NullPointerException e) {
					//无返回内容时视为网络连接失败
					Toast.makeText(UserInfoActivity.this, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
					MyProgressDialog.cancel();
				}
				
			}
		});
	}

		//返回键回到主界面
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)  {  
	        // The first back press is consumed by returning true and goes to the main screen;
	        // other keys use the default handling.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
	            Intent minIntent = new Intent(UserInfoActivity.this,WoMainActivity.class);
				startActivity(minIntent);
				finish();//销毁当前Activity     
	            return true;  
	        } else { 
	            return super.onKeyDown(keyCode, event);  
	        }    
	    }
}
