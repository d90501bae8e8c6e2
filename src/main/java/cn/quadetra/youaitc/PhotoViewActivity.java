/*
 * Shows one photo of an album full-size. The intent carries the whole album as ALBUM_LIST JSON
 * plus a POSITION index, defaulting to 0, and Picasso loads that entry's URL into the image view.
 * The tip text is visible only when IS_SHOW_TIP is true and gone otherwise, including when the
 * extra is absent.
 */
package cn.quadetra.youaitc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.quadetra.youaitc.app.ActivitySupport;
import cn.quadetra.youaitc.data.AlbumSet;
import cn.quadetra.youaitca.R;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class PhotoViewActivity extends ActivitySupport {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getSupportActionBar().b();
		setContentView(R.layout.activity_photo_view);
		AlbumSet albumSet = new Gson().fromJson(getIntent().getStringExtra("ALBUM_LIST"), AlbumSet.class);
		Picasso.with(this).load(albumSet.photoList.get(getIntent().getIntExtra("POSITION", 0)).getUrl())
				.into((ImageView) findViewById(R.id.photoview_iv_photo));
		findViewById(R.id.photoview_tv_tip).setVisibility(
				getIntent().getBooleanExtra("IS_SHOW_TIP", false) ? View.VISIBLE : View.GONE);
	}
}
