/*
 * Feeds a grid with one square, center-cropped ImageView per photo, each cell a third of the
 * screen wide, and Picasso loads the photo's URL into it. Views handed back for recycling are
 * reused and only rebound to a new URL.
 */
package cn.quadetra.youaitc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.quadetra.youaitc.beens.PhotoBeen;
import cn.quadetra.youaitc.e.DisplayUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
	private final Context context;
	private final List<PhotoBeen> photoList;

	public PhotoAdapter(Context context, List<PhotoBeen> photoList) {
		this.context = context;
		this.photoList = photoList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView index the list directly, so they are
		// reached only for positions below this count.
		return photoList == null ? 0 : photoList.size();
	}

	@Override
	public Object getItem(int position) {
		return photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			// Integer division drops the remainder: for example, a 1080-pixel-wide screen gives
			// 360-pixel cells, and 1081 still gives 360.
			int size = DisplayUtils.getScreenWidth(context) / 3;
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		Picasso.with(context).load(photoList.get(position).getUrl()).into(imageView);
		return imageView;
	}
}
