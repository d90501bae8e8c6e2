/*
 * Wraps a wrap-content popup with camera and gallery items that drops below an anchor view.
 * Tapping either item closes the popup and forwards the tapped view to the listener the owner set,
 * which tells the items apart by view id.
 */
package cn.quadetra.youaitc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.quadetra.youaitca.R;

public class PhotoMenuPopup implements View.OnClickListener {
	private final PopupWindow popupWindow;
	private final View anchor;
	private View.OnClickListener listener;

	public PhotoMenuPopup(Context context, View anchor) {
		this.anchor = anchor;
		// Inflated with a null parent because the PopupWindow hosts it, so the root's layout
		// params in the XML are ignored.
		View menu = LayoutInflater.from(context).inflate(R.layout.popup_photo_menu, null);
		menu.findViewById(R.id.popup_tv_camera).setOnClickListener(this);
		menu.findViewById(R.id.popup_tv_gallery).setOnClickListener(this);
		popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void show() {
		popupWindow.showAsDropDown(anchor);
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public boolean dismissIfShowing() {
		// Read before dismissing, so the caller learns whether a visible popup was closed, for
		// example to consume a back press; dismissing an already hidden popup changes nothing.
		boolean showing = popupWindow.isShowing();
		popupWindow.dismiss();
		return showing;
	}

	@Override
	public void onClick(View item) {
		popupWindow.dismiss();
		// With no listener set, a tap only closes the menu.
		if (listener != null) {
			listener.onClick(item);
		}
	}
}
