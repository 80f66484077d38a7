/*
 * Phone-number login screen that makes a six-digit code on the device, keeps it with the number
 * and a timestamp in the activity's own preferences, and posts number and code to URL_LOGIN.
 * refreshCode() restores a stored code into randomnum only while the same number is typed within
 * 30 minutes. The get-code click reuses or regenerates the code, then login_post(), whose reply
 * json_login() saves into "user_info" before starting a 60-second button countdown. The login
 * click compares the typed code with randomnum and opens WoMainActivity only when status and the
 * saved "user_info" fields allow it.
 */
package com.example.unwoproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.unwoproject.inter.Contacts;
import com.example.unwoproject.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements OnClickListener,Contacts {
	EditText et_name,et_code;
	/**
	 * Current code; 0 means no usable code, and the login click refuses to check the typed code
	 * until it is nonzero.
	 */
	int randomnum;
	Button btn_getcode,btn_login;
	/**
	 * Kept so the countdown thread can call isFinishing() and runOnUiThread() on this screen.
	 */
	LoginActivity activity;
	SharedPreferences userinfoPreferences;
	/**
	 * Last status read from the server reply; it starts at 0, so the login check at that point
	 * also passes before any reply has arrived.
	 */
	int status=0;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.login);
	activity=this;
	// Same "user_info" file that json_login() writes; the login click reads collect_time and
	// order_state from it.
	userinfoPreferences = this.getSharedPreferences("user_info", Context.MODE_PRIVATE); 
	et_name=(EditText)findViewById(R.id.et_login_username);
	et_code=(EditText)findViewById(R.id.et_login_code);
	btn_login=(Button)findViewById(R.id.btn_login);
	btn_login.setOnClickListener(this);
	btn_getcode=(Button)findViewById(R.id.btn_login_getcode);
	btn_getcode.setOnClickListener(this);
	/*
	 * 
	 * 从sp中取出保存的手机号信息，自动输入
	 */
	SharedPreferences mSharedPreferences=
			this.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE);
	// Prefills the number saved as "username" on the last get-code click.
	et_name.setText(mSharedPreferences.getString("username", ""));
	et_name.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Each edit re-runs the check, so typing a different number drops randomnum to 0
			// unless it matches the stored mobile.
			refreshCode();
			
		}
	});
	// Lets a code fetched under 30 minutes ago for the prefilled number still work after the
	// screen is recreated.
	refreshCode();
}
/**
 * 同一手机号30分钟内的验证码继续沿用，否则清零
 */
public void refreshCode(){
		// getPreferences() is this activity's own file, separate from "user_info" and
		// "LOGIN_INFO". It clears randomnum when the number differs, nothing is stored, or the
		// code is too old. Example: stored at T, now T+29 min gives 1,740,000 ms < 1,800,000, so
		// the stored code is reused.
		SharedPreferences spf = this.getPreferences(MODE_PRIVATE);
		if(spf.getString("mobile", null)==null||
				!spf.getString("mobile", null).equals(et_name.getText().toString())){
			randomnum = 0;
		}else if(spf.getLong("codetime", 0) <= 0 || spf.getInt("code", 0) == 0){
			randomnum = 0;
		}else if(System.currentTimeMillis() - spf.getLong("codetime", 0) < 30 * 60 * 1000){
			randomnum = spf.getInt("code", 0);
		}else {
			randomnum = 0;
		}
	}
@Override
public void onClick(View view) {
	switch (view.getId()) {
	case R.id.btn_login_getcode:
		// The empty check uses the raw text, while the length check below trims first and needs
		// exactly 11 characters.
		if(et_name.getText().toString().equals("")){
			//号码为空
			Toast.makeText(LoginActivity.this, "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
			// Returns the button to its enabled default look, undoing any countdown state.
			btn_getcode.setEnabled(true);
			btn_getcode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
			btn_getcode.setTextColor(Color.BLACK);
			break;
		}else if(et_name.getText().toString().trim().length()!=11){
			//号码完整性
			Toast.makeText(LoginActivity.this, "\u60a8\u8f93\u5165\u7684\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", Toast.LENGTH_SHORT).show();
			btn_getcode.setEnabled(true);
			btn_getcode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
			btn_getcode.setTextColor(Color.BLACK);
			break;
		}else{
			SharedPreferences spf = this.getPreferences(MODE_PRIVATE);
			// Same decision as refreshCode(), but every case except a fresh code for the same
			// number generates and stores a new code instead of clearing it.
			if(spf.getString("mobile", null)==null||
					!spf.getString("mobile", null).equals(et_name.getText().toString())){
				refreshCode(spf);
			}else if(spf.getLong("codetime", 0) <= 0 || spf.getInt("code", 0) == 0){
				refreshCode(spf);
			}else if(System.currentTimeMillis() - spf.getLong("codetime", 0) < 30 * 60 * 1000){
				randomnum = spf.getInt("code", 0);
			}else {
				refreshCode(spf);
			}
			if(randomnum==0){
				Toast.makeText(LoginActivity.this, "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25"+randomnum, Toast.LENGTH_SHORT).show();
				btn_getcode.setEnabled(true);
				btn_getcode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
				btn_getcode.setTextColor(Color.BLACK);
				break;
			}else{
				// The request is asynchronous; the lines after it run at once, before any reply.
				login_post();
			}
		}
		/*
		 * 把手机号码放进sp中
		 */
		SharedPreferences mSharedPreferences=
				getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE);
		// Saves the trimmed number for prefill, then shows the progress dialog that the HTTP
		// callbacks cancel.
		Editor editor=mSharedPreferences.edit();
		editor.putString("username", et_name.getText().toString().trim());
		editor.commit();
		//显示进度条对话框
		MyProgressDialog.show(LoginActivity.this, true, true);
		break;
	case R.id.btn_login:
		String code=et_code.getText().toString().trim();
		if(randomnum==0){
			Toast.makeText(LoginActivity.this, "\u8bf7\u5148\u83b7\u53d6\u9a8c\u8bc1\u7801", Toast.LENGTH_SHORT).show();
		}else if(!code.equals(randomnum+"")){
			Toast.makeText(LoginActivity.this, "\u9a8c\u8bc1\u7801\u9519\u8bef", Toast.LENGTH_SHORT).show();
		}else{
			System.out.println("222222222----"+userinfoPreferences.getString("order_state", "0"));
			// Success needs status 0, a collect_time that is neither empty nor the text "null",
			// and an order_state other than "-2" or "-3"; a missing order_state counts as "0".
			if(code.equals(randomnum+"")&&status==0&&!userinfoPreferences.getString("collect_time", "").equals("null")
					&&!userinfoPreferences.getString("collect_time", "").equals("")
					&&!userinfoPreferences.getString("order_state", "0").equals("-2")
					&&!userinfoPreferences.getString("order_state", "0").equals("-3")){
				Toast.makeText(LoginActivity.this, "\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show();
				// The screen finishes right after starting the main screen, so no result comes
				// back here.
				Intent minIntent=new Intent(LoginActivity.this,WoMainActivity.class);
				startActivityForResult(minIntent, 11);
				finish();
			}
			 // Runs after the success check as well; in the success case neither toast fires,
			 // since collect_time is set and the state is allowed.
			 if(!userinfoPreferences.getString("collect_time", "").equals("null")&&
					 !userinfoPreferences.getString("collect_time", "").equals("")){
				 //状态为-2、-3不可用
				 	if(userinfoPreferences.getString("order_state", "0").equals("-2")
				 			||userinfoPreferences.getString("order_state", "0").equals("-3")){
				 		Toast.makeText(LoginActivity.this, "\u6b64\u670d\u52a1\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u4eba\u5458", Toast.LENGTH_SHORT).show();
				 	}
				 }else{
					Toast.makeText(LoginActivity.this, "\u60a8\u672a\u5f00\u901a\u6c83\u52a0\u6cb9\u4e1a\u52a1", Toast.LENGTH_SHORT).show();
				}
				break;
		}
		break;
	}
}
public void refreshCode(SharedPreferences spf){
	// nextDouble() is in [0,1), so the factor is in [1,10) and the truncated product is 100000 to
	// 999999. Example: 0.5 gives 5.5 × 100000 = 550000.
	randomnum = (int) ((new SecureRandom().nextDouble() * 9 + 1) * 100000);
	SharedPreferences.Editor editor = spf.edit();
	editor.putInt("code", randomnum);
	editor.putLong("codetime", System.currentTimeMillis());
	editor.putString("mobile", et_name.getText().toString());
	// commit() writes synchronously, so an immediate refreshCode() sees the new code, time and
	// number.
	editor.commit();
}
/**
 * 根据手机号码获取验证码
 */
private void login_post(){
	RequestParams params=new RequestParams();
	params.put("name", et_name.getText().toString().trim());
	params.put("code", randomnum+"");
	AsyncHttpClient client=new AsyncHttpClient();
	// Requests time out after 10 seconds and then go to onFailure.
	client.setTimeout(10*1000);
	client.post(URL_LOGIN, params, new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statuscode, Header[] headers, byte[] response) {
			// The dialog is cancelled and the body parsed only when the status is 200.
			if (statuscode==200) {
				MyProgressDialog.cancel();
				System.out.println("zw--success-="+new String(response));
				json_login(new String(response));
			}
		}
		@Override
		public void onFailure(int statuscode, Header[] headers, byte[] response, Throwable throwable) {
			try {
				// With no response body, new String(null) throws NullPointerException, and that
				// path shows the network toast.
				System.out.println("ww---------\u8865\u8d34\u5217\u8868 failed=="+new String(response));
			} catch (NullPointerException e) {
				Toast.makeText(LoginActivity.this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc",Toast.LENGTH_SHORT).show();
			}
			// Cancels the dialog on every failure, whether or not a body arrived.
			MyProgressDialog.cancel();
		}
	});
}
@SuppressLint("SimpleDateFormat") private void json_login(String jsonStr) {
	try {
		System.out.println("ww---login\u8fd4\u56de\u503c:"+jsonStr);
		JSONObject mjObject=new JSONObject(jsonStr);
		// getInt throws JSONException when "status" is missing or not numeric, which skips
		// everything below.
		status=mjObject.getInt("status");
		if(status==0){
			SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");       
			Date curDate=new Date(System.currentTimeMillis());
			String loginTime = formatter.format(curDate);
			Toast.makeText(LoginActivity.this, "\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f", Toast.LENGTH_SHORT).show();
			SharedPreferences msPreferences=getSharedPreferences("user_info", Context.MODE_PRIVATE);
			Editor editor=msPreferences.edit();
			editor.putString("login_json", jsonStr);
			editor.putString("login_time", loginTime);
			// Every getString below throws if its key is absent, and the catch then skips
			// commit(), so nothing from this reply is saved.
			editor.putString("login_card_number", mjObject.getString("bind_card"));
			String isbind=mjObject.getString("is_bind");
			// An empty is_bind is stored as a fixed placeholder text instead of "".
			if(isbind.equals("")){
				isbind="\u672a\u56de\u590d";
			}
			editor.putString("login_is_bind", isbind);
			System.out.println("2222\u767b\u9646\u7684\u503c"+mjObject.getString("is_import_agree"));
			editor.putString("is_import_agree", mjObject.getString("is_import_agree"));
			editor.putString("collect_time", mjObject.getString("collect_time"));
			editor.putString("card_change_time", mjObject.getString("card_change_time"));
			editor.putInt("update_count", Integer.parseInt(mjObject.getString("update_count")));
			System.out.println("ww---mjObject.getString(\u2018order_state\u2019)=="+mjObject.getString("order_state"));
			editor.putString("order_state", mjObject.getString("order_state"));
			editor.commit();
			// The countdown starts only after a status-0 reply; statuses 1 and 2 just cancel the
			// dialog and toast, and any other value does nothing more.
			startCountdown();
		}else if(status==1){
			mjObject.getString("result");
			//TODO 失败
			MyProgressDialog.cancel();
			Toast.makeText(LoginActivity.this, "\u60a8\u672a\u5f00\u901a\u6c83\u52a0\u6cb9\u4e1a\u52a1", Toast.LENGTH_SHORT).show();
		}else if(status==2){
			mjObject.getString("result");
			//TODO 失败
			MyProgressDialog.cancel();
			Toast.makeText(LoginActivity.this, "\u60a8\u672a\u5f00\u901a\u6c83\u52a0\u6cb9\u4e1a\u52a1", Toast.LENGTH_SHORT).show();
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
}

/**
 * 60秒倒计时
 * 倒计结束后仍然可以点击获取，如果重新点击获取，code也不变
 */
private void startCountdown(){
	// Disabled at once, before the background thread posts its first update.
	btn_getcode.setEnabled(false);
	new Thread(new Runnable() {
		@Override
		public void run() {
			// Counts 60 down to 0, 61 steps about 998 ms apart, and stops early once the activity
			// is finishing.
			for(int i=60;i>=0&&!activity.isFinishing();i--){
				// Final copy so the UI Runnable captures this step's value.
				final int tempTime = i;
				// The last step re-enables the button with its default text.
				if(i==0){
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							btn_getcode.setEnabled(true);
							btn_getcode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
							btn_getcode.setTextColor(Color.BLACK);
						}
					});
				}else{
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							btn_getcode.setEnabled(false);
							btn_getcode.setText(tempTime+"\u79d2\u540e\u91cd\u65b0\u83b7\u53d6");
							btn_getcode.setTextColor(Color.BLACK);
							btn_getcode.setBackgroundResource(R.drawable.app_list_corner_round_center);
						}
					});
				}
				try {
					Thread.sleep(998);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}).start();
}
}
