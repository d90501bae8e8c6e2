/*
 * Posts the given Login3Been as JSON to login3, which on success also stores the returned user,
 * and then dismisses the activity's progress dialog. A null user calls onLoginFailed; otherwise
 * the activity finishes with RESULT_OK.
 */
package cn.quadetra.youaitc.app;

import android.app.Activity;
import android.os.AsyncTask;

import cn.quadetra.youaitc.beens.Login3Been;
import cn.quadetra.youaitc.beens.UserBeen;

import com.google.gson.Gson;

public class LoginTask extends AsyncTask<Login3Been, Void, UserBeen> {
	private final LoginSupport activity;

	public LoginTask(LoginSupport activity) {
		this.activity = activity;
	}

	@Override
	protected UserBeen doInBackground(Login3Been... params) {
		// getBytes uses the default charset, which is UTF-8 on Android.
		return AppUtils.post(activity, "login3", new Gson().toJson(params[0]).getBytes());
	}

	@Override
	protected void onPostExecute(UserBeen user) {
		activity.getProDialog().dismiss();
		if (user == null) {
			activity.onLoginFailed();
		} else {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
