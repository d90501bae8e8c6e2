/*
 * Holds loginPlatform as a static shared by the whole process; no code here sets it.
 */
package cn.quadetra.youaitc.app;

import android.app.Application;

public class BaseApplication extends Application {
	public static int loginPlatform;
}
