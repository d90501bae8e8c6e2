/*
 * Decodes the crop activity's image file off the main thread while the shared progress dialog is
 * up, passing the single width given to execute as both requested dimensions. A null bitmap toasts
 * a load failure and closes the activity; otherwise the bitmap becomes the activity's source and
 * is shown in its crop view.
 */
package cn.quadetra.youaitc;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.quadetra.youaitc.e.ToastUtils;

class LoadImageTask extends AsyncTask<Integer, Void, Bitmap> {
	private final CropActivity activity;

	LoadImageTask(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.getProDialog().show();
	}

	@Override
	protected Bitmap doInBackground(Integer... width) {
		return activity.decodeSampledBitmap(activity.imagePath, width[0], width[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		activity.getProDialog().dismiss();
		if (bitmap == null) {
			ToastUtils.show(activity, "加载失败");
			activity.finish();
		} else {
			activity.sourceBitmap = bitmap;
			activity.cropImageView.setImageBitmap(bitmap);
		}
	}
}
