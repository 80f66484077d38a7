package com.example.unwoproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCardTest {
	private Intent update;

	@Before
	public void loggedIn() throws Exception {
		Backend.start();
		WoMainActivity main = Robolectric.buildActivity(WoMainActivity.class, Backend.logIn("13800000001")).setup().get();
		main.findViewById(R.id.wo_img_update).performClick();
		update = shadowOf(main).getNextStartedActivity();
	}

	/** Opens the screen, waits for this month's count and answers the card dialog. */
	private Dialog open(UpdateCardActivity[] screen) throws Exception {
		screen[0] = Robolectric.buildActivity(UpdateCardActivity.class, update).setup().get();
		Dialog card = ShadowDialog.getLatestDialog();
		Backend.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(
				d -> d != card && d.isShowing()));
		return card;
	}

	@Test
	public void theCardChangesAtMostThreeTimesAMonth() throws Exception {
		for (int i = 1; i <= 4; i++) {
			UpdateCardActivity[] screen = new UpdateCardActivity[1];
			Dialog card = open(screen);
			String number = "900000000000001" + i;
			((EditText) card.findViewById(R.id.et_dialog_num)).setText(number);
			card.findViewById(R.id.btn_dialog_sure).performClick();
			if (i <= 3) {
				Backend.waitFor(() -> screen[0].isFinishing());
				assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
				assertEquals(number, screen[0].getSharedPreferences("user_info", Context.MODE_PRIVATE)
						.getString("login_card_number", null));
			} else {
				assertEquals("您当月修改次数已超过3次，不能再修改", ShadowToast.getTextOfLatestToast());
				assertFalse(screen[0].isFinishing());
			}
		}
	}

	@Test
	public void aChangeWithNoNetworkToastsAndClosesTheLoading() throws Exception {
		Dialog card = open(new UpdateCardActivity[1]);
		Backend.stop();
		((EditText) card.findViewById(R.id.et_dialog_num)).setText("9000000000000019");
		card.findViewById(R.id.btn_dialog_sure).performClick();
		Backend.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void emptyAndMalformedCardsAreRefusedAndReturnLeaves() throws Exception {
		UpdateCardActivity[] screen = new UpdateCardActivity[1];
		Dialog card = open(screen);
		card.findViewById(R.id.btn_dialog_sure).performClick();
		assertEquals("请输入正确的加油卡号,或取消", ShadowToast.getTextOfLatestToast());
		((EditText) card.findViewById(R.id.et_dialog_num)).setText("9012");
		card.findViewById(R.id.btn_dialog_sure).performClick();
		assertEquals("您输入的加油卡号不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		assertFalse(screen[0].isFinishing());
		screen[0].findViewById(R.id.img_update_return).performClick();
		assertEquals(12, shadowOf(screen[0]).getResultCode());
		assertTrue(screen[0].isFinishing());
	}
}
