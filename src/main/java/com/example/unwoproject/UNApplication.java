/*
 * Application subclass that stores itself in a static field and sets up the map engine BMapManager
 * once when the process starts. MyGeneralListener receives network and permission callbacks from
 * that engine, shows toasts through the static instance, and records in m_bKeyRight whether the
 * permission check passed. getInstance() returns null until onCreate has run.
 */
package com.example.unwoproject;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

public class UNApplication extends Application{
	private static UNApplication mInstance = null;
	/**
	 * Stays true until a permission callback reports a nonzero error.
	 */
	public boolean m_bKeyRight = true;
    public BMapManager	mBMapManager = null;

	@Override
	public void onCreate() {
		super.onCreate();
        // Set before the engine starts because both the failure toast and the listener reach the
        // context through getInstance().
        mInstance = this;
        initEngineManager(this);
	}

	public void initEngineManager(Context context) {
    	// A second call reuses the existing manager and only repeats init().
    	if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
    	}
    	// init() returning false shows a long toast and goes no further.
    	if (!mBMapManager.init(new MyGeneralListener())) {
    		Toast.makeText(UNApplication.getInstance().getApplicationContext(), 
    				"BMapManager  \u521d\u59cb\u5316\u9519\u8bef!", Toast.LENGTH_LONG).show();
    	}
	}

	public static UNApplication getInstance() {
		return mInstance;
	}

	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
    public static class MyGeneralListener implements MKGeneralListener {
    	@Override
    	public void onGetNetworkState(int iError) {
    		// Only error codes 2 and 3 produce a toast; other network states are ignored.
    		if (iError == 2) {
        		Toast.makeText(UNApplication.getInstance().getApplicationContext(), "\u60a8\u7684\u7f51\u7edc\u51fa\u9519\u5566\uff01",
					Toast.LENGTH_LONG).show();
    	    }
    	    else if (iError == 3) {
    			Toast.makeText(UNApplication.getInstance().getApplicationContext(), "\u8f93\u5165\u6b63\u786e\u7684\u68c0\u7d22\u6761\u4ef6\uff01",
	        			Toast.LENGTH_LONG).show();
    	    }
    	}

    	@Override
    	public void onGetPermissionState(int iError) {
    		// Any nonzero code marks the key as wrong; 0 marks it right again.
    		if (iError !=0) {
    			Toast.makeText(UNApplication.getInstance().getApplicationContext(), 
    				    "\u8bf7\u5728 DemoApplication.java\u6587\u4ef6\u8f93\u5165\u6b63\u786e\u7684\u6388\u6743Key,\u5e76\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38\uff01error: "+iError, Toast.LENGTH_LONG).show();
    			 UNApplication.getInstance().m_bKeyRight = false;
    	    }
    		else{
    			UNApplication.getInstance().m_bKeyRight = true;
     	    }
    	}
	}
}
