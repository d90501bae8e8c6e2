/*
 * Builds a new HeadBeen on each call, with the app's package name as appId and the caller's type.
 */
package cn.quadetra.youaitc.c;

import android.content.Context;

import cn.quadetra.youaitc.beens.HeadBeen;

public class HeadHelper {
	public static HeadBeen getHeadBeen(Context context, int type) {
		HeadBeen headBeen = new HeadBeen();
		headBeen.appId = context.getPackageName();
		headBeen.type = type;
		return headBeen;
	}
}
