package com.example.unwoproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

	@Before
	public void backEnd() throws Exception {
		Backend.start();
	}

	private static String text(UserInfoActivity info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheLineAndReturnsToTheMainScreen() throws Exception {
		WoMainActivity main = Robolectric.buildActivity(WoMainActivity.class, Backend.logIn("13800000001")).setup().get();
		main.findViewById(R.id.wo_img_userinfo).performClick();
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		Backend.waitFor(() -> !text(info, R.id.tv_user_phonenumber).isEmpty());
		assertEquals("13800000001", text(info, R.id.tv_user_phonenumber));
		assertEquals("9000000000000001", text(info, R.id.user_cardnumber));
		assertEquals("正常在用", text(info, R.id.user_number_state));
		assertFalse(text(info, R.id.tv_user_loginTime).isEmpty());
		info.findViewById(R.id.img_userinfo_return).performClick();
		assertEquals(WoMainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertTrue(info.isFinishing());
	}

	@Test
	public void anUnknownLineAndNoNetworkToast() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE).edit()
				.putString("username", "13900000000").commit();
		Robolectric.setupActivity(UserInfoActivity.class);
		Backend.waitFor(() -> "获取用户信息失败".equals(ShadowToast.getTextOfLatestToast()));
		Backend.stop();
		Robolectric.setupActivity(UserInfoActivity.class);
		Backend.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
