/*
 * Runs one HTTP request off the main thread through NetWork and posts the response text to a
 * Handler. methodId picks GET with a parameter map or POST with a body string. It is also copied
 * into Message.what, so one handler can tell results apart.
 */
package com.example.unwoproject.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * NetTask NetWork异步处理网络请求
 */

public class NetTask extends AsyncTask<Object, String, String> {
	Context context;
	int methodId = 0;//表明请求的方法
	NetWork network = new NetWork();
	Handler tHandler;
	Message message;

	public NetTask(Context context, Handler handler,int invokeMethod) {
		this.context = context;
		this.tHandler = handler;
		this.methodId = invokeMethod;
		if(handler!=null)
		{
			// The message is obtained once here and sent from onPostExecute, and with a null
			// handler nothing is delivered.
			this.message=tHandler.obtainMessage();
		}
			
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Object... params) {
		String result = "";
		if (methodId == 0) {
			result = NetWork.responseFromServiceByGet(params[0].toString(),
					(HashMap) params[1]);//get方式获取请求地址，请求参数
		}
		if (methodId == 1) {
            result=network.HttpURLConnectionPostInfo(params[0].toString(),params[1].toString());
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result == null) {
			System.out.println("=======result为空哦:");
		} else {
			if(tHandler!=null)
			{
				message.obj=result;
				message.what=methodId;
				tHandler.sendMessage(message);
			}	
		}

	}
}
