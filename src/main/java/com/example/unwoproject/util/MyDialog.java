/*
 * Dialog that asks for a card number and passes the typed text to an OnCustomDialogListener when
 * its confirm button is pressed, then closes.
 */
package com.example.unwoproject.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.unwoproject.R;

//获得卡号
public class MyDialog extends Dialog{
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Adding an empty string turns the Editable into a String. The listener runs before
			// dismiss, and a null listener would throw here.
			customDialogListener.back(et_cardNum.getText()+"");
			 dismiss();
		}
	};
	private OnCustomDialogListener customDialogListener;
	private String titlename;
	EditText et_cardNum;
	public MyDialog(Context context,String title,OnCustomDialogListener customDialogListener) {
		super(context);
		this.titlename=title;
		this.customDialogListener = customDialogListener;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.userinfo_footer);
		 setTitle(titlename);
		 et_cardNum=(EditText) findViewById(R.id.et_dialog_num);
		 Button clickBtn = (Button)findViewById(R.id.btn_dialog_sure);
	     clickBtn.setOnClickListener(clickListener);
		
	}
	

	/**
	 * Callback that receives the entered text when the dialog is confirmed.
	 */
	public interface OnCustomDialogListener {
		public void back(String text);
	}
}
