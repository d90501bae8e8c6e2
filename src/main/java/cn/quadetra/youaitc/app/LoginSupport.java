/*
 * Base for sign-in activities. startPlatformLogin picks Weibo when the intent carries WBINFO JSON
 * and otherwise QQ from QINFO, parses the JSON with Gson and hands the result to the subclass.
 * When QINFO is absent too, loginWithQQ receives null.
 */
package cn.quadetra.youaitc.app;

import cn.quadetra.youaitc.beens.Qinfo;
import cn.quadetra.youaitc.beens.Wbinfo;

import com.google.gson.Gson;

public abstract class LoginSupport extends ActivitySupport {

	public abstract void onLoginFailed();

	public abstract void loginWithQQ(Qinfo qqInfo);

	public abstract void loginWithWeibo(Wbinfo weiboInfo);

	public void startPlatformLogin() {
		String weiboJson = getIntent().getStringExtra("WBINFO");
		if (weiboJson != null) {
			loginWithWeibo(new Gson().fromJson(weiboJson, Wbinfo.class));
		} else {
			loginWithQQ(new Gson().fromJson(getIntent().getStringExtra("QINFO"), Qinfo.class));
		}
	}
}
