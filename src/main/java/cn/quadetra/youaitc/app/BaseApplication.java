package cn.quadetra.youaitc.app;

import android.app.Application;

public class BaseApplication extends Application {
	/** 2 for QQ, 3 for Weibo. */
	public static int loginPlatform;
}
