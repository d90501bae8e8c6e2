/*
 * Only dismisses the clicked dialog; the AlbumActivity argument is dropped, so no photo is
 * touched.
 */
package cn.quadetra.youaitc;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	CancelDeleteListener(AlbumActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
