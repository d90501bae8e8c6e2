/*
 * Closes the clicked dialog and does nothing else; the constructor's activity argument is not
 * stored.
 */
package cn.quadetra.youaitc;

import android.content.DialogInterface;

class CancelBirthdayListener implements DialogInterface.OnClickListener {
	CancelBirthdayListener(CompleteInfoActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
