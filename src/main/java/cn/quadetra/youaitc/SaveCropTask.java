/*
 * Writes the activity's cropped bitmap to a new crop_<millis>.jpg in the cache dir off the main
 * thread, storing that File back on the activity first. A null path from saveBitmap toasts a save
 * failure and keeps the screen open; otherwise the path returns to the caller as IMG_PATH with
 * RESULT_OK and the activity finishes.
 */
package cn.quadetra.youaitc;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import cn.quadetra.youaitc.e.ToastUtils;

class SaveCropTask extends AsyncTask<Void, Void, String> {
	private final CropActivity activity;

	SaveCropTask(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		activity.croppedFile = activity.createImgCacheFile(activity, "crop_" + System.currentTimeMillis() + ".jpg");
		return CropActivity.saveBitmap(activity.croppedBitmap, activity.croppedFile);
	}

	@Override
	protected void onPostExecute(String path) {
		activity.progressDialog.dismiss();
		if (path == null) {
			ToastUtils.show(activity, "保存失败");
		} else {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("IMG_PATH", path));
			activity.finish();
		}
	}
}
