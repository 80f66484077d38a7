/*
 * Fills in and submits the feedback form, then polls until the expected toast appears. A non-empty
 * message must finish the activity. An empty one must keep it open with an error toast and no
 * loading dialog left showing. Backend.start runs before each test, so every test starts from a
 * reset server and an empty log.
 */
package com.example.unwoproject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgreeTest {

	@Before
	public void backEnd() throws Exception {
		Backend.start();
	}

	/**
	 * Returns right after the click without waiting; callers poll with Backend.waitFor, which
	 * idles the main looper for up to ten seconds.
	 */
	private static AgreeActivity submit(String content) throws Exception {
		AgreeActivity agree = Robolectric.setupActivity(AgreeActivity.class);
		((EditText) agree.findViewById(R.id.et_agree_contacts)).setText("13800000001");
		((EditText) agree.findViewById(R.id.et_agree_content)).setText(content);
		agree.findViewById(R.id.btn_agree_submit).performClick();
		return agree;
	}

	@Test
	public void feedbackShowsTheServersAnswer() throws Exception {
		AgreeActivity sent = submit("加油站太少");
		Backend.waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(sent.isFinishing());
		AgreeActivity empty = submit("");
		Backend.waitFor(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(empty.isFinishing());
		// The loading dialog must be dismissed on the error path as well.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
