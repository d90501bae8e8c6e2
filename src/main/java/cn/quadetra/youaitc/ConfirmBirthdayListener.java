/*
 * On click, shows the activity's shared progress dialog and then asks that same activity to start
 * its platform login.
 */
package cn.quadetra.youaitc;

import android.content.DialogInterface;

class ConfirmBirthdayListener implements DialogInterface.OnClickListener {
	private final CompleteInfoActivity activity;

	ConfirmBirthdayListener(CompleteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.getProDialog().show();
		activity.startPlatformLogin();
	}
}
