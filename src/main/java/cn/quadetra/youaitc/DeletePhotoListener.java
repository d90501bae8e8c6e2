/*
 * On confirm, starts a PhotoTask that posts an empty body to photo/delete/<uid>/<pid>. The uid is
 * read from the stored signed-in user, so a user must already be saved by an earlier post.
 */
package cn.quadetra.youaitc;

import android.content.DialogInterface;

import cn.quadetra.youaitc.app.AppUtils;

class DeletePhotoListener implements DialogInterface.OnClickListener {
	private final AlbumActivity activity;
	private final int pid;

	DeletePhotoListener(AlbumActivity activity, int pid) {
		this.activity = activity;
		this.pid = pid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new PhotoTask(activity, "photo/delete/" + AppUtils.getUserInfo(activity).getUid() + "/" + pid)
				.execute(new byte[0]);
	}
}
