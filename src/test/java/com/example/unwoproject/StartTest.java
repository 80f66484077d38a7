package com.example.unwoproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void appStartsWithTheMapKeyRefusedAndShowsLogin() {
		UNApplication app = (UNApplication) RuntimeEnvironment.getApplication();
		assertTrue(app == UNApplication.getInstance());
		assertFalse(app.m_bKeyRight);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("error: 300"));
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		assertTrue(login.findViewById(R.id.btn_login).isShown());
	}

	@Test
	public void getCodeChecksTheNumberFirst() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		Button getCode = (Button) login.findViewById(R.id.btn_login_getcode);
		getCode.performClick();
		assertEquals("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.et_login_username)).setText("1380000000");
		getCode.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("\u60a8\u8f93\u5165\u7684\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165",
				ShadowToast.getTextOfLatestToast());
	}
}
