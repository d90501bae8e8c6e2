package cn.quadetra.youaitc;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.quadetra.youaitc.app.ActivitySupport;
import cn.quadetra.youaitc.e.DisplayUtils;
import cn.quadetra.youaitc.e.Logger;
import cn.quadetra.youaitc.e.ToastUtils;
import cn.quadetra.youaitca.R;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends ActivitySupport implements View.OnClickListener {

	final Logger logger = Logger.getLogger(CropActivity.class);

	/**
	 * A 10:10 ratio keeps the crop frame square. The values are saved and restored across instance
	 * state.
	 */
	private int aspectRatioX = 10;
	private int aspectRatioY = 10;

	private Button rotateButton;
	private Button flipButton;
	private Button cropButton;
	private Button cancelButton;

	String imagePath;
	CropImageView cropImageView;

	Bitmap sourceBitmap;
	Bitmap croppedBitmap;
	ProgressDialog progressDialog;

	int bitmapWidth = 0;
	int bitmapHeight = 0;
	int screenWidth = 0;
	File croppedFile;

	/**
	 * This returns the absolute path only when the JPEG was written at quality 100 and closed. Null
	 * input, a failed compress or a failed close gives null. Exceptions are swallowed, and the
	 * stream is still flushed and closed.
	 */
	static String saveBitmap(Bitmap bitmap, File file) {
		String path = null;
		if (bitmap != null && file != null) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
					path = file.getAbsolutePath();
				}
			} catch (FileNotFoundException e) {
			} catch (Exception e) {
			} finally {
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						path = null;
						e.printStackTrace();
					}
				}
			}

		}
		return path;
	}

	private void initViews() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("croping...");
		cropImageView = (CropImageView) this
				.findViewById(R.id.crop_CropImageView);
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
		cropImageView.setGuidelines(1);
		rotateButton = (Button) this.findViewById(R.id.crop_btn_rotate);
		rotateButton.setOnClickListener(this);
		flipButton = (Button) this.findViewById(R.id.crop_btn_overturn);
		flipButton.setOnClickListener(this);
		cropButton = (Button) this.findViewById(R.id.crop_btn_crop);
		cropButton.setOnClickListener(this);
		cancelButton = (Button) this.findViewById(R.id.crop_btn_cancel);
		cancelButton.setOnClickListener(this);

	}

	private void loadImage() {
		if (!TextUtils.isEmpty(imagePath)) {
			logger.log("imgPath:" + imagePath);
			screenWidth = DisplayUtils.getScreenWidth(this);
			int sampledWidth = 0;

			// Narrow screens decode to 720 px. Otherwise the target is twice the screen width, so
			// 1080 gives 2160.
			if (screenWidth < 480) {
				sampledWidth = 720;
			} else {
				sampledWidth = (int) (screenWidth * 2.00f);
			}
			new LoadImageTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, sampledWidth);

		} else {
			ToastUtils.show(this, "加载失败");
			this.finish();
		}
	}

	private void confirmCrop() {
		if (croppedBitmap == null || croppedBitmap.isRecycled()) {
			ToastUtils.show(this, "请先裁剪图片");
			return;
		}
		saveCroppedImage();
	}

	private void saveCroppedImage() {
		new SaveCropTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		// Halve the size until it fits within the requested width and height
		while (height > reqHeight || width > reqWidth) {
			width /= 2;
			height /= 2;
			inSampleSize *= 2;
		}

		return inSampleSize;
	}
	

	public Bitmap rotateBitmap(int degrees, Bitmap srcBitmap) {
		if (srcBitmap == null || srcBitmap.isRecycled()) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(srcBitmap, 0, 0,
				srcBitmap.getWidth(),
				srcBitmap.getHeight(), matrix, true);

	}

	public Bitmap flipBitmap(Bitmap srcBitmap) {
		logger.log("convertBmp222");
		if(srcBitmap == null || srcBitmap.isRecycled()){
			logger.log("convertBmp222 -- conver failed");
			return null;
		}
		logger.log("convertBmp222 -- conver");
		int w = srcBitmap.getWidth();
		int h = srcBitmap.getHeight();

		Matrix matrix = new Matrix();
		// Scaling x by -1 mirrors horizontally. createBitmap re-bases the result to the origin.
		matrix.postScale(-1, 1);
		return Bitmap.createBitmap(srcBitmap, 0, 0, w, h, matrix,
				true);

	}

	public Bitmap decodeSampledBitmap(String filePath,
			int reqWidth, int reqHeight) {
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions into options, without allocating pixels. The
		// second pass decodes using the sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inJustDecodeBounds = false;

		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		logger.log("尺寸压缩比例 = " + options.inSampleSize);
		logger.log("长 = " + options.outWidth);
		logger.log("宽 = " + options.outHeight);
		Bitmap tempBitmap = BitmapFactory.decodeFile(filePath, options);
		if (tempBitmap != null && !tempBitmap.isRecycled()) {
			logger.log("裁剪后长 = " + tempBitmap.getWidth());
			logger.log("裁剪后宽 = " + tempBitmap.getHeight());
			// These fields hold the sampled size rather than the file's size. They are updated
			// only on a successful decode.
			bitmapWidth = tempBitmap.getWidth();
			bitmapHeight = tempBitmap.getHeight();
		}
		return tempBitmap;
	}

	

	@Override
	public File createImgCacheFile(Context context, String fileName) {
		File cacheDir = context
				.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File localFile = null;

		if (cacheDir != null) {
			try {
				if (!cacheDir.exists()) {
					cacheDir.mkdirs();
				}
				// createNewFile failures are swallowed, and the File is still returned. Null comes
				// back only when the external pictures dir is unavailable.
				localFile = new File(cacheDir.getPath() + "/" + fileName);
				localFile.createNewFile();
			} catch (Exception e) {
			}
		}
		return localFile;
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			finish();
		} else if (v == rotateButton) {
			cropImageView.rotateImage(90);
			Bitmap bitmap = rotateBitmap(90, sourceBitmap);
			if (bitmap != null && !bitmap.isRecycled()) {
				sourceBitmap = bitmap;
			} else {
				logger.log("rotateBmp  is null");
			}

		} else if (v == cropButton) {
			// A successful crop goes straight to confirmCrop, which saves it on a background task.
			croppedBitmap = cropImageView.getCroppedImage();
			if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
				confirmCrop();
			}

		} else if (v == flipButton) {
			logger.log("overturn");
			Bitmap bitmap = flipBitmap(sourceBitmap);

			if (bitmap != null && !bitmap.isRecycled()) {
				
				sourceBitmap = bitmap;
				cropImageView.setImageBitmap(sourceBitmap);
			} else {
				logger.log("convertBmp  is null");
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getSupportActionBar().b();
		setContentView(R.layout.activity_crop);

		imagePath = getIntent() != null ? getIntent().getStringExtra(
				"IMG_PATH") : null;
		// With no path, neither the views nor the listeners are set up. An empty path passes this
		// check, and loadImage then toasts and finishes.
		if (imagePath == null) {
			logger.log("imgPath is null");
		} else {
			initViews();
			loadImage();
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);

		// A missing key reads as 0.
		aspectRatioX = bundle.getInt("ASPECT_RATIO_X");
		aspectRatioY = bundle.getInt("ASPECT_RATIO_Y");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		outState.putInt("ASPECT_RATIO_X", aspectRatioX);
		outState.putInt("ASPECT_RATIO_Y", aspectRatioY);
	}

}
