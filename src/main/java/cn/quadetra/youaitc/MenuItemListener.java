/*
 * Turns a tap on a photo menu item into an activity request from the album screen, started for a
 * result. The result comes back tagged REQUEST_CAMERA or REQUEST_GALLERY, so the two sources can
 * be told apart.
 */
package cn.quadetra.youaitc;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.quadetra.youaitca.R;

class MenuItemListener implements View.OnClickListener {
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_GALLERY = 2;

	private final AlbumActivity activity;

	MenuItemListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View item) {
		if (item.getId() == R.id.popup_tv_camera) {
			activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
		}
	}
}
