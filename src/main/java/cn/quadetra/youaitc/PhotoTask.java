/*
 * Posts a byte body to a backend path for the album activity with the progress dialog showing. On
 * success it reloads the user's photos and does not close the dialog here; a null answer cancels
 * the dialog and toasts a failure.
 */
package cn.quadetra.youaitc;

import android.os.AsyncTask;

import cn.quadetra.youaitc.app.AppUtils;
import cn.quadetra.youaitc.beens.UserBeen;
import cn.quadetra.youaitc.e.ToastUtils;

class PhotoTask extends AsyncTask<byte[], Void, UserBeen> {
	private final AlbumActivity activity;
	private final String path;

	PhotoTask(AlbumActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	protected void onPreExecute() {
		activity.getProDialog().show();
	}

	@Override
	protected UserBeen doInBackground(byte[]... body) {
		// Only the first array passed to execute is sent; DeletePhotoListener passes an empty one.
		return AppUtils.post(activity, path, body[0]);
	}

	@Override
	protected void onPostExecute(UserBeen user) {
		if (user != null) {
			activity.loadUserPhotos();
		} else {
			activity.getProDialog().cancel();
			ToastUtils.show(activity, "操作失败");
		}
	}
}
