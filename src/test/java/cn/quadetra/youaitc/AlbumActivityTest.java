/*
 * Drives AlbumActivity through Robolectric against the test backend, covering three flows. The
 * first is the user's own album (TYPE 1) with uploads, viewing and deleting; the second is another
 * user's album passed as ALBUM_LIST JSON. The third adds a photo through the gallery and crop
 * steps. Each test first signs in through login3, so AppUtils holds a stored user for the photo
 * paths.
 */
package cn.quadetra.youaitc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.quadetra.youaitc.app.AppUtils;
import cn.quadetra.youaitca.R;

import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class AlbumActivityTest extends BackendTest {

	@Before
	public void signIn() {
		// post stores the answered user, so getUserInfo in the activity and in DeletePhotoListener
		// finds one.
		AppUtils.post(RuntimeEnvironment.getApplication(), "login3", "{\"openid\":\"me\"}".getBytes());
	}

	private AlbumActivity start(Intent intent) {
		return Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
	}

	private PhotoViewActivity tap(AlbumActivity activity, int position) {
		// The position is passed as both position and id, matching the adapter, which uses
		// positions as ids.
		activity.gridView.performItemClick(null, position, position);
		// The tap only records the intent, so the viewer is then built from that intent by hand.
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(position, viewer.getIntExtra("POSITION", -1));
		return Robolectric.buildActivity(PhotoViewActivity.class, viewer).setup().get();
	}

	@Test
	public void myAlbumShowsOpensAndDeletesPhotos() throws Exception {
		for (String name : new String[] {"a.jpg", "b.jpg"}) {
			// Uploads go straight to the backend before the activity starts, so its first load
			// already sees two photos.
			AppUtils.post(RuntimeEnvironment.getApplication(), "photo/upload/1", AppUtils.readAll(new FileInputStream(jpeg(name, 40, 40))));
		}
		AlbumActivity activity = start(new Intent().putExtra("TYPE", 1));
		assertEquals("生活照", activity.titleView.getText().toString());
		assertEquals(View.VISIBLE, activity.addPhotoButton.getVisibility());
		assertEquals(2, activity.gridView.getAdapter().getCount());
		PhotoViewActivity viewer = tap(activity, 1);
		assertEquals(View.GONE, viewer.findViewById(R.id.photoview_tv_tip).getVisibility());
		ImageView image = (ImageView) viewer.findViewById(R.id.photoview_iv_photo);
		// Picasso loads off the main thread, so the test polls until a drawable is set.
		await(() -> image.getDrawable() != null);
		// The width matches the 40-pixel JPEG that was uploaded.
		assertEquals(40, image.getDrawable().getIntrinsicWidth());
		// The long press is expected to raise the delete dialog whose positive button confirm
		// clicks.
		activity.onItemLongClick(null, null, 0, 0);
		confirm();
		// The delete runs through PhotoTask, whose success reloads the photos, dropping the count
		// from 2 to 1.
		await(() -> activity.gridView.getAdapter().getCount() == 1);
	}

	@Test
	public void anotherUsersAlbumAndARefusedDelete() throws Exception {
		String album = "{\"photoList\":[{\"pid\":9,\"url\":\"http://127.0.0.1:1/9.jpg\"}]}";
		// NICK together with ALBUM_LIST opens someone else's album: the title comes from the nick
		// and there is no add button.
		AlbumActivity activity = start(new Intent().putExtra("NICK", "Li").putExtra("ALBUM_LIST", album));
		assertEquals("Li的相册", activity.titleView.getText().toString());
		assertEquals(View.GONE, activity.addPhotoButton.getVisibility());
		assertEquals(View.VISIBLE, tap(activity, 0).findViewById(R.id.photoview_tv_tip).getVisibility());
		activity.onItemLongClick(null, null, 0, 0);
		confirm();
		// The test expects this delete to be refused, so PhotoTask gets null and shows its failure
		// toast while the grid keeps its one photo.
		await(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, activity.gridView.getAdapter().getCount());
		// Malformed ALBUM_LIST JSON must give an empty grid rather than a crash.
		assertEquals(0, start(new Intent().putExtra("NICK", "Li").putExtra("ALBUM_LIST", "{")).gridView.getCount());
		// With neither TYPE nor NICK, the activity finishes during setup.
		assertTrue(start(new Intent()).isFinishing());
	}

	@Test
	public void addAPhotoFromTheGallery() throws Exception {
		AlbumActivity activity = start(new Intent().putExtra("TYPE", 1));
		activity.addPhotoButton.performClick();
		// The first back press only closes the open menu popup, so the activity keeps running and
		// the popup is no longer showing.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		assertFalse(activity.menuPopup.dismissIfShowing());
		activity.addPhotoButton.performClick();
		// A bare view carrying the gallery id is enough here, because MenuItemListener reads only
		// the id.
		View gallery = new View(activity);
		gallery.setId(R.id.popup_tv_gallery);
		activity.menuPopup.onClick(gallery);
		ShadowActivity shadow = shadowOf(activity);
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returning a picked file URI makes the activity start the crop screen with an IMG_PATH
		// that holds readable bytes.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("g.jpg", 60, 60))));
		Intent crop = shadow.getNextStartedActivity();
		assertTrue(AppUtils.readAll(new FileInputStream(crop.getStringExtra("IMG_PATH"))).length > 0);
		// The crop result's IMG_PATH is expected to be uploaded, after which the grid reloads to
		// one photo.
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("IMG_PATH", jpeg("c.jpg", 30, 30).getPath()));
		await(() -> activity.gridView.getAdapter().getCount() == 1);
	}
}
