/*
 * Covers CompleteInfoActivity's sign-in paths against the test backend. A QQ profile signs in at
 * start and closes the screen. A Weibo attempt fails while the server is down and is then retried
 * with a picked birthday. A missing profile toasts and keeps the screen until a back action.
 */
package cn.quadetra.youaitc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.DatePicker;

import backend.BackendServer;
import cn.quadetra.youaitc.app.AppUtils;
import cn.quadetra.youaitc.app.BaseApplication;
import cn.quadetra.youaitca.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CompleteInfoActivityTest extends BackendTest {

	private CompleteInfoActivity start(String extra, String json) {
		return Robolectric.buildActivity(CompleteInfoActivity.class, new Intent().putExtra(extra, json)).setup().get();
	}

	@Test
	public void qqSignInSavesTheUserAndCloses() throws Exception {
		CompleteInfoActivity activity = start("QINFO", "{\"openid\":\"q1\",\"nickname\":\"n\",\"sex\":1}");
		// Sign-in starts by itself from the intent, so the test only waits for the finish.
		await(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(2, BaseApplication.loginPlatform);
		// The new server's first user is expected to get uid 1.
		assertEquals(1, AppUtils.getUserInfo(activity).getUid());
		assertTrue(server.usersByOpenid.containsKey("q1"));
	}

	@Test
	public void weiboSignInFailsWhileTheBackendIsDownThenSendsTheBirthday() throws Exception {
		// With the server stopped, login3 cannot connect, so post returns null and onLoginFailed
		// runs.
		server.stop();
		CompleteInfoActivity activity = start("WBINFO", "{\"id\":\"w1\",\"sex\":2}");
		// LoginTask dismisses the progress dialog whatever the outcome, so the dialog closing
		// marks the end of the attempt.
		await(() -> !activity.getProDialog().isShowing());
		assertFalse(activity.isFinishing());
		assertEquals(3, BaseApplication.loginPlatform);
		// A new server on the same port lets the retry succeed.
		server = new BackendServer(port);
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.completeinfo_fl_content);
		DatePicker picker = (DatePicker) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// Month 2 is March, since DatePicker months start at 0, so the backend should receive
		// 1995-03-07.
		picker.updateDate(1995, 2, 7);
		activity.findViewById(R.id.completeinfo_header_btn_save).performClick();
		// Confirming the birthday dialog runs ConfirmBirthdayListener, which starts the platform
		// login again.
		confirm();
		await(activity::isFinishing);
		assertEquals("1995-03-07", server.usersByOpenid.get("w1").birthday);
	}

	@Test
	public void noPlatformUserToastsAndBackCloses() {
		// A null QINFO means loginWithQQ gets null, which the activity is expected to answer with
		// a failure toast without finishing.
		CompleteInfoActivity activity = start("QINFO", null);
		assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Back closes the screen; the header back button does the same on a second instance.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		CompleteInfoActivity other = start("QINFO", null);
		other.findViewById(R.id.completeinfo_header_iv_back).performClick();
		assertTrue(other.isFinishing());
	}
}
