/*
 * Base activity that records whether it is alive between onCreate and onDestroy. It also lends one
 * progress dialog to the tasks and listeners that show or dismiss it, and it names image files in
 * the app cache dir.
 */
package cn.quadetra.youaitc.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import java.io.File;

public class ActivitySupport extends ActionBarActivity {
	protected boolean isActivityRunning;
	private ProgressDialog proDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isActivityRunning = true;
	}

	@Override
	protected void onDestroy() {
		isActivityRunning = false;
		super.onDestroy();
	}

	public ProgressDialog getProDialog() {
		// Built on first use, so every caller on this activity shares one dialog instance.
		if (proDialog == null) {
			proDialog = new ProgressDialog(this);
			proDialog.setMessage("请稍候...");
		}
		return proDialog;
	}

	public File createImgCacheFile(Context context, String fileName) {
		// Only builds the File object; nothing is created on disk.
		return new File(context.getCacheDir(), fileName);
	}
}
