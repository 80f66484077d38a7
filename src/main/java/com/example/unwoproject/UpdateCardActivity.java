/*
 * Lets a logged-in user bind a fuel card number or change the bound one, through a full-width
 * dialog. onCreate reads the phone number, bind state, old card number and collection time from
 * two SharedPreferences files. If a collection time is stored, it requests this month's change
 * count, parses that time into curdate and shows the dialog. Confirming validates the entered
 * number, and bind_post sends it with the old number and a change count. On status 0,
 * json_bind_data saves the new number with state "已绑定" and closes the activity. update_oil_count
 * stays 0 until the count response is parsed, so a confirm pressed before then sees 0.
 */
package com.example.unwoproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.unwoproject.inter.Contacts;
import com.example.unwoproject.util.DateTools;
import com.example.unwoproject.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改加油卡号
 */
public class UpdateCardActivity extends Activity implements View.OnClickListener,Contacts{

	ImageView img_return;
	Button btn_sure;    //dialog确定按钮
	TextView tv_dialog_title;//dialog标题
	EditText et_card_number;//dialog 修改卡号输入框
	
	/**
	 * msPreferences is the "user_info" store, read in onCreate and written in json_bind_data;
	 * mhPreferences ("LOGIN_INFO") is only used for the phone number.
	 */
	SharedPreferences msPreferences,mhPreferences;
	String user_phonenumber;
	
	
	Dialog dialog1;
	String collect_time,update_time;//查询加油卡归集开始时间,截止时间
	
	/**
	 * is_bind_card decides first bind versus change in onClick, bind_post and json_bind_data; it
	 * defaults to "-100" when nothing is stored.
	 */
	String is_bind_card = "",old_card_number;
	Date  now = new Date();
	/**
	 * Stays null until set_time parses collect_time, and stays null if parsing fails, which blocks
	 * a change of an already bound card in onClick.
	 */
	Date curdate = null;
	
	/**
	 * Number of card changes this month from the server; the confirm path allows a change only
	 * while it is below 3.
	 */
	int update_oil_count = 0;
	String card_type;
	
	
	//修改时间
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd HH:mm:ss "); 
    Date curDate =  new Date(System.currentTimeMillis());
    /**
     * Formatted once, when the activity object is built, with a trailing space from the pattern;
     * bind_post sends it as change_time.
     */
    String  changeTime = formatter.format(curDate);  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_card);
		img_return = (ImageView) findViewById(R.id.img_update_return);
		img_return.setOnClickListener(this);
		//用户的手机号码
		mhPreferences = getSharedPreferences("LOGIN_INFO", MODE_PRIVATE);
        user_phonenumber = mhPreferences.getString("username","0");
        
        //加油卡的归集时间
        msPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        is_bind_card = msPreferences.getString("login_is_bind", "-100"); //获取的是最新的修改加油令的状态
        old_card_number = msPreferences.getString("login_card_number","0");//旧的加油卡号
        collect_time = msPreferences.getString("collect_time","");
        update_time =  msPreferences.getString("card_change_time","");
        
        // With no collection time there is no request and no dialog, so only the return image
        // stays usable.
        if(collect_time == null || collect_time.equals("")){
        	Toast.makeText(this, "归集时间不能为空", Toast.LENGTH_SHORT).show();
        }else{
        	get_update_count();//获取本月加油卡修改次数
        	set_time(collect_time);
        	show_dialog();//显示修改对话框
        }
        
        
	}

	//http请求获取本月修改次数
	private void get_update_count(){
		// The progress dialog is cancelled in both callbacks.
		MyProgressDialog.show(this, true, true);
		RequestParams params = new RequestParams();
		params.put("phonenumber", user_phonenumber);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(URL_GET_COUNT, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				System.out.println("uuuu=success="+new String(responseBody));
				json_count(new String(responseBody));
				
				MyProgressDialog.cancel();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				System.out.println("uuuu-failed---");
				Toast.makeText(UpdateCardActivity.this, "修改次数获取失败", Toast.LENGTH_SHORT).show();
				MyProgressDialog.cancel();
			}
		});
	}
	//解析返回的本月修改次数
	private void json_count(String json_data){
		JSONObject jObject;
		try {
			jObject = new JSONObject(json_data);
			int status = jObject.getInt("status");
			// Only status 0 updates the count; any other status, or a JSON error, keeps the
			// previous value (0 at start).
			if(status ==0){
				update_oil_count = jObject.getInt("update_count");
				System.out.println("zz--update_oil_count=="+update_oil_count);
			}else{
				Toast.makeText(this, "修改次数获取失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "修改次数获取失败", Toast.LENGTH_SHORT).show();
		}
		
		
	}
	
	
	
	//显示dialog
	private void show_dialog(){
		dialog1 = new Dialog(this,R.style.Dialog);
		//填充dialog布局文件
    	View view =LayoutInflater.from(this).inflate(R.layout.userinfo_footer, null);
    	tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
    	tv_dialog_title.setText(getResources().getString(R.string.dialog_name2));
    	et_card_number = (EditText) view.findViewById(R.id.et_dialog_num);
    	btn_sure = (Button) view.findViewById(R.id.btn_dialog_sure);
    	btn_sure.setOnClickListener(this);
    	Button btn_cancel = (Button) view.findViewById(R.id.btn_dialog_cancle);
    	btn_cancel.setOnClickListener(this);
    	dialog1.setContentView(view);
    	dialog1.setTitle("绑定加油卡号:");
    	dialog1.show();
    	
    	WindowManager windowManager = getWindowManager();
    	Display display = windowManager.getDefaultDisplay();
    	WindowManager.LayoutParams lp = dialog1.getWindow().getAttributes();
    	// The width is set after show(), which stretches the dialog to the full display width.
    	lp.width = display.getWidth();
    	dialog1.getWindow().setAttributes(lp);
    	
    	//不可取消
    	dialog1.setCanceledOnTouchOutside(false);
    	//Android返回键
    	dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the first back press is handled: it dismisses the dialog and finishes the
				// activity. Returning false leaves the event to default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
					dialog1.dismiss();
					UpdateCardActivity.this.finish();
				}
				return false;
			}
		});
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.img_update_return:
				// Result code 12 with an empty intent tells the caller the user left through the
				// return image.
				setResult(12, new Intent());
				finish();
				break;
			case R.id.btn_dialog_cancle:
				dialog1.dismiss();
				finish();
				break;
			case R.id.btn_dialog_sure:
				// The progress dialog is shown before validation, so each early exit below must
				// cancel it.
				MyProgressDialog.show(this, true, true);
				String cardNumber = et_card_number.getText().toString().trim();
				if(cardNumber.equals("")){
					Toast.makeText(this, "请输入正确的加油卡号,或取消",Toast.LENGTH_SHORT).show();
					MyProgressDialog.cancel();
					break;
				}else if(cardNumber.startsWith("90") && cardNumber.length() != 16){
					Toast.makeText(this, "您输入的加油卡号不正确，请重新输入", Toast.LENGTH_SHORT).show();
					MyProgressDialog.cancel();
					break;
				}else if(is_bind_card.equals("未回复") || is_bind_card.equals("绑定失败")|| is_bind_card.equals("-1")){
					bind_post(cardNumber);
					break;
				}else if(is_bind_card.equals("已绑定")){
					if(curdate == null){
						Toast.makeText(this, "归集时间不能为空", Toast.LENGTH_SHORT).show();
						MyProgressDialog.cancel();
						break;
					}
					//一个月之后
					System.out.println("eee---now=="+now.before(DateTools.getDayAfter(curdate, 'd', 30))+
							"====curdate=="+now.after(curdate));
					//判断本月的修改加油卡号的次数是否超过3次
					if(update_oil_count < 3){
						bind_post(cardNumber);
					}else{
						Toast.makeText(this, "您当月修改次数已超过3次，不能再修改", Toast.LENGTH_SHORT).show();
						et_card_number.setText("");
						MyProgressDialog.cancel();
					}
				}else{
					MyProgressDialog.cancel();
				}
				
				break;
				
				default:
					break;
		}	
	}

	//对归集开始的时间进行转数据
	private void set_time(String collect_time) {
		if(collect_time == null){
			Toast.makeText(this, "服务暂不可用，请联系客服人员", Toast.LENGTH_SHORT).show();
		}else{
			//最早归集的时间
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			try {
				// The pattern has no trailing space; text that does not match throws
				// ParseException, leaving curdate null.
				curdate = simpleDateFormat.parse(collect_time);
				String collect_date = simpleDateFormat.format(DateTools.getDayAfter(curdate, 'd', 30));
		     	System.out.println("wwwwww=="+collect_date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			//修改的时间
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");  //24小时制, 月份不补零
			String change_time = dateformat.format(now);
			try {
				dateformat.parse(change_time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	//绑定请求数据
	private void bind_post(String cardnumber){
		RequestParams params = new RequestParams();
		params.put("phonenumber", user_phonenumber);
		//新卡号
		params.put("cardnumber", cardnumber);
		//判断是不是中石油卡的 ,只能是中石油的
		if(cardnumber.startsWith("90")){
			card_type = "中国石油";
			params.put("card_company", card_type);
			//原卡号
			if(old_card_number == null || "".equals(old_card_number)){
				// An empty or missing old number is sent as the literal text "null".
				old_card_number = "null";
			}
			params.put("old_cardnumber", old_card_number);
			//修改时间
			params.put("change_time", changeTime);
			//首次绑定为0, 已绑定时为本月修改次数加1
			if(is_bind_card.equals("未回复") || is_bind_card.equals("绑定失败")|| is_bind_card.equals("-1")){
				// A first bind sends 0; a change sends the current count plus one, e.g. 2 becomes
				// 3.
				params.put("update_count", 0);
			}else if(is_bind_card.equals("已绑定")){
				params.put("update_count", update_oil_count+1);
			}
			params.put("bind_type", 1);
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(URL_BINDCARD, params, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statuscode, Header[] headers,
						byte[] responseBody) {
					// Only HTTP 200 responses are parsed.
					if(statuscode == 200){
						System.out.println("ww---修改加油卡号返回值:"+new String(responseBody));
						json_bind_data(new String(responseBody));
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// A connection failure can give a null body, so new String throws
					// NullPointerException; that case is reported as a network failure instead.
					try {
						System.out.println("ww---修改加油卡号 failed:"+new String(responseBody));
						Toast.makeText(UpdateCardActivity.this, "处理失败，请重新操作", Toast.LENGTH_SHORT).show();
					} catch (NullPointerException e) {
						Toast.makeText(UpdateCardActivity.this, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
					}
					MyProgressDialog.cancel();
				}
			});
		}else{
			Toast.makeText(this, "您输入的卡号错误",Toast.LENGTH_LONG).show();
			MyProgressDialog.cancel();
		}
		
	}

	//解析onsuccess返回的数据
	private void json_bind_data(String jsonstr) {
		JSONObject jObject;
		try {
			jObject = new JSONObject(jsonstr);
			int status = jObject.getInt("status");
			if(status == 0){
				MyProgressDialog.cancel();
				dialog1.dismiss();
				
				//保存修改状态
				SharedPreferences.Editor edit = msPreferences.edit();
				//保存的是已绑定
				edit.putString("login_card_number", et_card_number.getText().toString().trim());
				edit.putString("login_is_bind", "已绑定");
				edit.commit();
				
				// is_bind_card still holds the state read in onCreate, so the toast reflects
				// whether this was a first bind or a change.
				if(is_bind_card.equals("未回复") || is_bind_card.equals("绑定失败")|| is_bind_card.equals("-1")){
					Toast.makeText(this, "已绑定", Toast.LENGTH_SHORT).show();
				}else if(is_bind_card.equals("已绑定")){
					Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
				}
				
				finish();
			}else {
				MyProgressDialog.cancel();
				Toast.makeText(this, "处理失败，请重新操作", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyProgressDialog.cancel();
			Toast.makeText(this, "处理失败，请重新操作", Toast.LENGTH_SHORT).show();
		}
		
	}
	
}
