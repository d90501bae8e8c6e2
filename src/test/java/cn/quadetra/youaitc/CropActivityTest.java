/*
 * Checks that CropActivity loads the file named by IMG_PATH through LoadImageTask, then flips,
 * rotates and crops it. It also checks the failure toast and finish for an empty path or a file
 * that is not an image.
 */
package cn.quadetra.youaitc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import cn.quadetra.youaitca.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CropActivityTest extends BackendTest {

	private CropActivity start(String path) {
		return Robolectric.buildActivity(CropActivity.class, new Intent().putExtra("IMG_PATH", path)).setup().get();
	}

	@Test
	public void loadRotateFlipAndCrop() throws Exception {
		// The 80x40 source has a dark left half (see jpeg), so a flip moves blue to the left and a
		// rotation swaps width and height.
		CropActivity activity = start(jpeg("source.jpg", 80, 40).getPath());
		await(() -> activity.sourceBitmap != null);
		assertEquals(80, activity.sourceBitmap.getWidth());
		activity.findViewById(R.id.crop_btn_overturn).performClick();
		// After the flip, the pixel at (5,5) on the left should be blue.
		assertTrue(Color.blue(activity.sourceBitmap.getPixel(5, 5)) > 200);
		activity.findViewById(R.id.crop_btn_rotate).performClick();
		// Rotating the 80x40 bitmap leaves it 40 wide.
		assertEquals(40, activity.sourceBitmap.getWidth());
		activity.findViewById(R.id.crop_btn_crop).performClick();
		await(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Bitmap cropped = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("IMG_PATH"));
		// The file returned as IMG_PATH by SaveCropTask is expected to hold a square crop.
		assertEquals(cropped.getWidth(), cropped.getHeight());
	}

	@Test
	public void emptyPathOrNoImageToastsAndCloses() throws Exception {
		// An empty path fails during setup, so no wait is needed.
		assertTrue(start("").isFinishing());
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
		// jpeg only creates the file; it is then overwritten with text, so decoding gives null and
		// LoadImageTask toasts and finishes.
		File text = jpeg("text.jpg", 1, 1);
		new FileOutputStream(text).write("not an image".getBytes());
		// Reset so the next assertion sees only the new toast.
		ShadowToast.reset();
		CropActivity activity = start(text.getPath());
		await(activity::isFinishing);
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
	}
}
