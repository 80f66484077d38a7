/*
 * Feedback form: reads the stored username, posts it with the trimmed contacts and content fields
 * to URL_AGREE, and shows a progress dialog until the response arrives. A 200 reply is parsed as
 * JSON: status 0 closes the screen, and the "result" text is toasted either way. The return icon
 * closes the screen with result code 22.
 */
package com.example.unwoproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.unwoproject.inter.Contacts;
import com.example.unwoproject.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AgreeActivity extends Activity  implements View.OnClickListener,Contacts{
	
	
	SharedPreferences mhPreferences;
	String user_phonenumber;
	
	ImageView img_return;
	EditText et_contacts,et_content;
	Button btn_submit;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agree_main);
		
		mhPreferences = getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE);
		// Falls back to "0" when no username is stored.
		user_phonenumber=mhPreferences.getString("username","0");
		
		img_return=(ImageView)findViewById(R.id.img_agree_return);
		img_return.setOnClickListener(this);
		et_contacts=(EditText)findViewById(R.id.et_agree_contacts);
		et_content=(EditText)findViewById(R.id.et_agree_content);
		
		btn_submit=(Button)findViewById(R.id.btn_agree_submit);
		btn_submit.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.img_agree_return:
			this.setResult(22,new Intent());
			this.finish();
			break;
			
		case R.id.btn_agree_submit:
			// The dialog is shown before the asynchronous post, and each callback cancels it.
			MyProgressDialog.show(this, true, true);
			agree_post();
			break;

		default:
			break;
		}
	}
	private void agree_post(){
		RequestParams params = new RequestParams();
		
		params.put("userid",user_phonenumber );
		params.put("contacts",et_contacts.getText().toString().trim() );
		params.put("content",et_content.getText().toString().trim() );
		AsyncHttpClient client = new AsyncHttpClient(); 
									
		client.post(URL_AGREE, params, new AsyncHttpResponseHandler() { 

			@Override
			public void onSuccess(int statuscode, Header[] headers, byte[] response) {
				// new String(response) uses the platform default charset.
				System.out.println("ww--------意见反馈 success 返回值: "+ new String(response));
				MyProgressDialog.cancel();
				// Success codes other than 200 only close the dialog.
				if (statuscode==200) {
					json_data(new String(response));
				}			
			}
			@Override
			public void onFailure(int statuscode, Header[] headers,
					byte[] response, Throwable error) {
				// When response is null, new String(response) throws NullPointerException, and
				// that catch is where the network-failure toast comes from.
				try {
					System.out.println("ww--------意见反馈  failed 返回值: "+ new String(response));
					MyProgressDialog.cancel();
					
				} catch (NullPointerException e) {
					Toast.makeText(AgreeActivity.this, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
					MyProgressDialog.cancel();
				}
			}
	});
	}
	
	private void json_data(String result) {
		try {
		JSONObject mjObject = new JSONObject(result);
		int status = mjObject.getInt("status");
		String mString = mjObject.getString("result");
		// Any non-zero status keeps the screen open.
		if (status==0) {
			finish();
		}
			Toast.makeText(AgreeActivity.this, mString, Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
