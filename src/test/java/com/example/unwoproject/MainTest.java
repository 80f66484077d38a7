/*
 * Checks the main screen after a real login. An unbound user sees no tiles until a card is bound
 * through the dialog. A bind with no back end must toast and close the loading dialog. Cancelling
 * the bind returns to login. Each tile opens its screen, and leaving asks for confirmation first.
 * Every test logs in again through the login screen against a reset back end.
 */
package com.example.unwoproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * The order matters: index i here matches index i of the screens array in the tiles test.
	 */
	private static final int[] TILES = { R.id.wo_img_userinfo, R.id.wo_img_subs, R.id.wo_img_navi, R.id.wo_img_update };

	@Before
	public void backEnd() throws Exception {
		Backend.start();
	}

	private static WoMainActivity main(String phone) throws Exception {
		return Robolectric.buildActivity(WoMainActivity.class, Backend.logIn(phone)).setup().get();
	}

	private static Dialog openBindDialog() {
		// For an unbound user the main screen shows a prompt on start; its positive button opens
		// the bind dialog, which is then the latest dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void anUnboundUserBindsACardAndGetsTheTiles() throws Exception {
		WoMainActivity main = main("13800000002");
		for (int tile : TILES) {
			// An unbound user starts with every tile hidden.
			assertEquals(View.GONE, main.findViewById(tile).getVisibility());
		}
		Dialog bind = openBindDialog();
		EditText card = (EditText) bind.findViewById(R.id.et_dialog_num);
		// The first number has 16 digits but a different leading digit, and the second has only
		// 15. Both toasts are checked without waiting, so these numbers must be rejected on the
		// click itself.
		for (String wrong : new String[] { "8000000000000002", "900000000000002" }) {
			card.setText(wrong);
			bind.findViewById(R.id.btn_dialog_sure).performClick();
			assertEquals("\u60a8\u8f93\u5165\u7684\u52a0\u6cb9\u5361\u53f7\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165",
					ShadowToast.getTextOfLatestToast());
		}
		card.setText("9000000000000002");
		bind.findViewById(R.id.btn_dialog_sure).performClick();
		// Polls on the last tile, then checks that all four are visible.
		Backend.waitFor(() -> main.findViewById(R.id.wo_img_update).getVisibility() == View.VISIBLE);
		for (int tile : TILES) {
			assertEquals(View.VISIBLE, main.findViewById(tile).getVisibility());
		}
		// The bound card replaces the stored card number in user_info.
		assertEquals("9000000000000002", main.getSharedPreferences("user_info", Context.MODE_PRIVATE)
				.getString("login_card_number", null));
	}

	@Test
	public void aBindWithNoNetworkToastsAndClosesTheLoading() throws Exception {
		main("13800000002");
		Dialog bind = openBindDialog();
		// Stopping only after the dialog is open lets the login succeed while the bind request
		// fails.
		Backend.stop();
		((EditText) bind.findViewById(R.id.et_dialog_num)).setText("9000000000000002");
		bind.findViewById(R.id.btn_dialog_sure).performClick();
		Backend.waitFor(() -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc"
				.equals(ShadowToast.getTextOfLatestToast()));
		// The latest dialog is the loading one shown for the request and must be dismissed; the
		// bind dialog stays open for another try.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(bind.isShowing());
	}

	@Test
	public void cancellingTheBindGoesBackToLogin() throws Exception {
		WoMainActivity main = main("13800000002");
		openBindDialog().findViewById(R.id.btn_dialog_cancle).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Cancelling finishes the main screen as well as opening login.
		assertTrue(main.isFinishing());
	}

	@Test
	public void tilesOpenTheirScreensAndLeavingAsksFirst() throws Exception {
		WoMainActivity main = main("13800000001");
		Class<?>[] screens = { UserInfoActivity.class, ButieInfoActivity.class, OilNavigationActivity.class,
				UpdateCardActivity.class };
		for (int i = TILES.length - 1; i >= 0; i--) {
			main.findViewById(TILES[i]).performClick();
			// Each started intent is checked right after its click.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		main.findViewById(R.id.img_main_exit).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// The back key must show the same kind of confirmation as the exit image.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		main.findViewById(R.id.img_wo_return).performClick();
		// The return button finishes with result code 11.
		assertEquals(11, shadowOf(main).getResultCode());
		assertTrue(main.isFinishing());
	}
}
