/*
 * Builds a personal-center screen that reads the saved phone number and card-binding state from
 * two preference files when it is created. It then either prompts for a fuel-card number or shows
 * the entry icons allowed by the import flag. Icon taps open the matching activity. The bind
 * dialog's confirm button checks the card number and posts it with AsyncHttpClient, and the
 * asynchronous reply flows into json_bind_data. On status 0 that method saves the card and the
 * bound state and reveals the icons; the back key and the exit text end the process after
 * confirmation.
 */
package com.example.unwoproject;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.example.unwoproject.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面  功能如下
 *      1.查看用户信息
 *      2.查看申请的补贴记录
 *      3.加油导航
 *      4.更换加油卡
 * */

public class WoMainActivity extends Activity implements View.OnClickListener, Contacts {
	ImageView img_navi, img_subs, img_user_info, img_update, img_return;// 加油导航、补贴查询、个人信息、更换加油卡、返回图标
	TextView img_exit;// 退出
	Intent minIntent;
	/**
	 * Two preference files are read: LOGIN_INFO for the phone number and user_info for the import
	 * and binding flags.
	 */
	SharedPreferences timeshared, mhPreferences;
	String user_phonenumber, is_import_agree, login_is_bind;

	// 获取当前的日期--更新时间
	SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss ");
	/**
	 * These three fields are evaluated once, when the activity object is constructed, so every
	 * bind request from this instance sends the same change_time rather than the moment of
	 * submission.
	 */
	Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
	String changeTime = formatter.format(curDate);// 当前时间
	EditText et_card_number;
	String card_type;

	TextView tv_dialog_title;
	Dialog dialog1;
	Button btn_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_main);

		// 获取电话号码
		mhPreferences = getSharedPreferences("LOGIN_INFO", Activity.MODE_PRIVATE);
		// Falls back to "0" when no login has stored a username, and that value would then be
		// posted as the phone number.
		user_phonenumber = mhPreferences.getString("username", "0");

		timeshared = this.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		// Both flags default to the empty string, which matches none of the branches below, so the
		// layout's default icon visibility is kept.
		is_import_agree = timeshared.getString("is_import_agree", "");
		login_is_bind = timeshared.getString("login_is_bind", "");

		img_return = (ImageView) findViewById(R.id.img_wo_return);
		img_return.setOnClickListener(this);
		img_exit = (TextView) findViewById(R.id.img_main_exit);
		img_exit.setOnClickListener(this);
		img_user_info = (ImageView) findViewById(R.id.wo_img_userinfo);// 个人信息
		img_user_info.setOnClickListener(this);

		img_subs = (ImageView) findViewById(R.id.wo_img_subs);// 补贴查询
		img_subs.setOnClickListener(this);
		img_navi = (ImageView) findViewById(R.id.wo_img_navi);// 加油导航
		img_navi.setOnClickListener(this);
		img_update = (ImageView) findViewById(R.id.wo_img_update);// 更换加油卡
		img_update.setOnClickListener(this);

		System.out.println("wwwwww==" + login_is_bind);
		/** 若没有绑定，弹出对话框提示用户输入加油卡号 */
		if (login_is_bind.equals("\u672a\u56de\u590d") || login_is_bind.equals("\u7ed1\u5b9a\u5931\u8d25")
				|| login_is_bind.equals("-1")) {

			new AlertDialog.Builder(this,R.style.Translucent_NoTitle)
					.setTitle("\u63d0\u793a").setMessage("\u8bf7\u8f93\u5165\u52a0\u6cb9\u5361\u53f7\u540e\u767b\u5f55")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									show_dialog();
								}
							}).show();

		} else if (login_is_bind.equals("\u5df2\u7ed1\u5b9a")) {
			// The import flag picks the icon set: "-1" shows all four entries, "1" leaves only
			// navigation, and any other value changes nothing; json_bind_data repeats this after a
			// successful bind.
			if (is_import_agree.equals("-1")) {
				img_user_info.setVisibility(View.VISIBLE);
				img_navi.setVisibility(View.VISIBLE);
				img_update.setVisibility(View.VISIBLE);
				img_subs.setVisibility(View.VISIBLE);
			} else if (is_import_agree.equals("1")) {
				img_user_info.setVisibility(View.GONE);
				img_navi.setVisibility(View.VISIBLE);
				img_update.setVisibility(View.GONE);
				img_subs.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * 弹出绑定加油卡号的对话框
	 * */
	private void show_dialog() {
		// The dialog reuses the same activity-wide onClick, so its confirm and cancel buttons are
		// routed by view id together with the screen icons.
		dialog1 = new Dialog(this,R.style.Dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.userinfo_footer,null);
		et_card_number = (EditText) view.findViewById(R.id.et_dialog_num);
		tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText(getResources().getString(R.string.dialog_name1));
		btn_sure = (Button) view.findViewById(R.id.btn_dialog_sure);
		btn_sure.setOnClickListener(this);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_dialog_cancle);
		btn_cancel.setOnClickListener(this);

		dialog1.setContentView(view);
		dialog1.setTitle("\u7ed1\u5b9a\u52a0\u6cb9\u5361\u53f7:");// 设置标题
		dialog1.show();
		// 获得当前窗体对象
		WindowManager windowManager = getWindowManager();
		// 获得当前屏幕的尺寸
		Display display = windowManager.getDefaultDisplay();
		// 获得当前窗体参数
		WindowManager.LayoutParams lp = dialog1.getWindow().getAttributes();
		// 设置对话框的宽度为屏幕宽度
		lp.width = display.getWidth();

		// 设置对话框显示窗口，添加进去作用才能生效

		dialog1.getWindow().setAttributes(lp);
		// The dialog cannot be dismissed by touch or back, so it closes only through the cancel
		// button or a successful bind.
		dialog1.setCanceledOnTouchOutside(false);
		dialog1.setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_wo_return:
			// Result code 11 is returned to the caller before finishing.
			this.setResult(11, new Intent());
			finish();
			break;
		case R.id.img_main_exit:
			new AlertDialog.Builder(this,R.style.Translucent_NoTitle).setTitle("\u786e\u8ba4\u9000\u51fa\u5417\uff1f")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									System.exit(0);
								}
							})
					.setNegativeButton("\u8fd4\u56de", null)
					.show();
			break;
		// Cancelling the bind dialog sends the user back to LoginActivity and closes this screen.
		case R.id.btn_dialog_cancle:
			dialog1.dismiss();
			Intent minIntent2 = new Intent(this, LoginActivity.class);
			startActivity(minIntent2);
			finish();
			break;
		case R.id.wo_img_userinfo:// 个人信息
			minIntent = new Intent(WoMainActivity.this, UserInfoActivity.class);
			startActivityForResult(minIntent, 12);
			// This screen is finished right after the launch, so it is not kept behind the
			// user-info screen.
			finish();
			break;
		case R.id.wo_img_subs:// 补贴查询
			minIntent = new Intent(WoMainActivity.this, ButieInfoActivity.class);
			startActivityForResult(minIntent, 11);
			break;
		case R.id.wo_img_navi:// 加油导航
			minIntent = new Intent(WoMainActivity.this,OilNavigationActivity.class);
			startActivityForResult(minIntent, 3);
			break;
		case R.id.wo_img_update:// 更换加油卡
			minIntent = new Intent(WoMainActivity.this,UpdateCardActivity.class);
			startActivityForResult(minIntent, 5);
			break;
		case R.id.btn_dialog_sure:// 确定
			// The progress dialog is shown before validation, so the rejection branch must cancel
			// it itself.
			MyProgressDialog.show(WoMainActivity.this, true, true);
			String cardNumber = et_card_number.getText().toString().trim();
			// Only 16-character numbers that start with "90" pass: "9012345678901234" is accepted,
			// "901234" fails on length, and "8012345678901234" fails on prefix.
			if (cardNumber.startsWith("90") && cardNumber.length() != 16
					|| !cardNumber.startsWith("90")) {
				MyProgressDialog.cancel();
				Toast.makeText(WoMainActivity.this, "\u60a8\u8f93\u5165\u7684\u52a0\u6cb9\u5361\u53f7\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165",
						Toast.LENGTH_SHORT).show();
			} else if (login_is_bind.equals("\u672a\u56de\u590d")
					|| login_is_bind.equals("\u7ed1\u5b9a\u5931\u8d25")
					|| login_is_bind.equals("-1")) {
				bind_post(cardNumber);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 绑定加油卡号
	 */
	private void bind_post(String cardNumber) {
		RequestParams params = new RequestParams();
		params.put("phonenumber", user_phonenumber);
		params.put("cardnumber", cardNumber);
		// Input reaching this method has already passed the "90" prefix check, so card_type is
		// always set before it is added to the request.
		if (cardNumber.startsWith("90")) {
			card_type = "\u4e2d\u56fd\u77f3\u6cb9";
		}
		params.put("card_company", card_type);
		params.put("old_cardnumber", "");
		params.put("change_time", changeTime);
		params.put("update_count", "0");
		params.put("bind_type", 0);

		AsyncHttpClient client = new AsyncHttpClient();
		// URL_BINDCARD is inherited through the implemented Contacts interface; the handler's
		// callbacks run later, after onClick has already returned.
		client.post(URL_BINDCARD, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statuscode, Header[] headers, byte[] response) {
				System.out.println("ww------\u7ed1\u5b9a\u52a0\u6cb9\u5361 success \u8fd4\u56de\u503c\u662f\uff1a==="
						+ new String(response));
				// Only a 200 response body is handed to json_bind_data for parsing.
				if (statuscode == 200) {
					json_bind_data(new String(response));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response,
					Throwable error) {
				// When no body arrives, new String(null) throws NullPointerException, and the
				// catch turns that into the network-error toast; the progress dialog is cancelled
				// in both cases.
				try {
					System.out.println("ww------\u7ed1\u5b9a\u52a0\u6cb9\u5361 failed \u8fd4\u56de\u503c\u662f\uff1a==="
							+ new String(response));
					Toast.makeText(WoMainActivity.this, "\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c",
							Toast.LENGTH_SHORT).show();
				} catch (NullPointerException e) {
					// 没有响应内容，视为网络连接失败
					Toast.makeText(WoMainActivity.this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc",
							Toast.LENGTH_SHORT).show();
				}
				MyProgressDialog.cancel();
			}
		});
	}

	/**
	 * 处理服务器返回的绑定数据
	 * */
	private void json_bind_data(String jsonstr) {
		try {
			JSONObject mjObject = new JSONObject(jsonstr);
			int status = mjObject.getInt("status");
			// The result value is unused, but getString throws when the key is absent, so a reply
			// without it takes the error path.
			mjObject.getString("result");
			if (status == 0) {
				MyProgressDialog.cancel();
				dialog1.dismiss();
				SharedPreferences msPreferences = WoMainActivity.this.getSharedPreferences("user_info",Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = msPreferences.edit();
				// The card number is read again from the still-open dialog's field, which keeps
				// its text after dismiss().
				editor.putString("login_card_number", et_card_number.getText().toString().trim());
				// This writes the same status value that onCreate treats as bound, so the next
				// launch skips the prompt.
				editor.putString("login_is_bind", "\u5df2\u7ed1\u5b9a");
				editor.commit();
				
				Toast.makeText(WoMainActivity.this, "\u7ed1\u5b9a\u6210\u529f", Toast.LENGTH_SHORT).show();
				if (is_import_agree.equals("-1")) {
					img_user_info.setVisibility(View.VISIBLE);
					img_navi.setVisibility(View.VISIBLE);
					img_update.setVisibility(View.VISIBLE);
					img_subs.setVisibility(View.VISIBLE);
				} else if (is_import_agree.equals("1")) {
					img_user_info.setVisibility(View.GONE);
					img_navi.setVisibility(View.VISIBLE);
					img_update.setVisibility(View.GONE);
					img_subs.setVisibility(View.GONE);
				}
			} else {
				MyProgressDialog.cancel();
				Toast.makeText(WoMainActivity.this, "\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyProgressDialog.cancel();
			Toast.makeText(WoMainActivity.this, "\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c",
					Toast.LENGTH_SHORT).show();
		}

	}

	// 拦截返回键，确认后退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event opens the confirmation; held-key repeats fall through to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			new AlertDialog.Builder(this,R.style.Translucent_NoTitle).setTitle("\u786e\u8ba4\u9000\u51fa\u5417\uff1f")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									System.exit(0);
								}
							})
					.setNegativeButton("\u8fd4\u56de", null)
					.show();
			// Returning true consumes the back press, so the activity is not finished unless the
			// user confirms the exit.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
