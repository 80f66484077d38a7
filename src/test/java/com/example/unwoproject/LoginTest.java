/*
 * Covers the SMS-code login: asking for a code, and rejecting a wrong code or a login before any
 * code was asked for. It accepts the code the back end logged and remembers the username for the
 * next login screen. It also checks that certain lines are turned away and that unknown numbers
 * and refused connections toast. Expected texts are written as Unicode escapes and compared
 * exactly with the latest toast.
 */
package com.example.unwoproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void backEnd() throws Exception {
		Backend.start();
	}

	@Test
	public void theSmsCodeLogsInAndAWrongOneDoesNot() throws Exception {
		// getCode waits until the loading dialog is gone, so the latest toast is the reply to this
		// request.
		LoginActivity login = Backend.getCode("13800000001");
		assertEquals("\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f", ShadowToast.getTextOfLatestToast());
		// The code button stays disabled after a successful request.
		assertFalse(login.findViewById(R.id.btn_login_getcode).isEnabled());
		// The card number is already stored in user_info when the code arrives, before the login
		// itself.
		assertEquals("9000000000000001", login.getSharedPreferences("user_info", Context.MODE_PRIVATE)
				.getString("login_card_number", null));
		EditText code = (EditText) login.findViewById(R.id.et_login_code);
		code.setText("1");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("\u9a8c\u8bc1\u7801\u9519\u8bef", ShadowToast.getTextOfLatestToast());
		// smsCode takes the last code the back end logged for this phone, so a repeated request
		// still gives the current one.
		code.setText(Backend.smsCode("13800000001"));
		login.findViewById(R.id.btn_login).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(WoMainActivity.class.getName(), next.getComponent().getClassName());
		// A successful login finishes the login screen, and a fresh login screen shows the saved
		// username.
		assertTrue(login.isFinishing());
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_login_username)).getText().toString());
	}

	@Test
	public void logInNeedsACodeFirst() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.et_login_username)).setText("13800000001");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("\u8bf7\u5148\u83b7\u53d6\u9a8c\u8bc1\u7801", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void suspendedAndUnsubscribedLinesAreTurnedAway() throws Exception {
		// Each row pairs a phone with the toast expected after logging in with its correct code;
		// the last two rows expect the same text.
		for (String[] line : new String[][] {
				{ "13800000003", "\u6b64\u670d\u52a1\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u4eba\u5458" },
				{ "13800000004", "\u60a8\u672a\u5f00\u901a\u6c83\u52a0\u6cb9\u4e1a\u52a1" },
				{ "13800000005", "\u60a8\u672a\u5f00\u901a\u6c83\u52a0\u6cb9\u4e1a\u52a1" } }) {
			LoginActivity login = Backend.getCode(line[0]);
			((EditText) login.findViewById(R.id.et_login_code)).setText(Backend.smsCode(line[0]));
			login.findViewById(R.id.btn_login).performClick();
			assertEquals(line[1], ShadowToast.getTextOfLatestToast());
			// No screen may start for any of these lines.
			assertNull(shadowOf(login).getNextStartedActivity());
		}
	}

	@Test
	public void unknownNumbersAndNetworkFailuresToast() throws Exception {
		// An unknown number is refused already at the code request, with the same text as the
		// unsubscribed lines.
		Backend.getCode("13900000000");
		assertEquals("\u60a8\u672a\u5f00\u901a\u6c83\u52a0\u6cb9\u4e1a\u52a1", ShadowToast.getTextOfLatestToast());
		// After stop no server listens on the port, so the next request fails to connect.
		Backend.stop();
		Backend.getCode("13800000001");
		assertEquals("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", ShadowToast.getTextOfLatestToast());
	}
}
