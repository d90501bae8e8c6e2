/*
 * Base for tests that need the HTTP backend. Before each test a BackendServer starts on the port
 * named in the server_url resource, and after the test it stops, so every test gets a new server
 * object. Helpers poll the main looper until a condition holds, click the latest dialog's positive
 * button, and write small two-tone JPEG files into the cache dir.
 */
package cn.quadetra.youaitc;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import backend.BackendServer;
import cn.quadetra.youaitca.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
	BackendServer server;
	int port;

	@Before
	public void startServer() throws IOException {
		// Taking the port from server_url keeps the app and the server on one port; a URL without
		// a port would give -1.
		port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
		server = new BackendServer(port);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Runs up to 1000 rounds of 10 ms, about 10 s in all. Each round also runs queued
		// main-looper work, so AsyncTask results get delivered.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// Checked once more so that a timeout fails with an assertion instead of passing silently.
		assertTrue(done.getAsBoolean());
	}

	static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static File jpeg(String name, int width, int height) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		// Overwrites the left width/2 columns with zeros, transparent black, which the JPEG stores
		// as black, so only the right half stays blue; for example, 80x40 gives a dark 40-column
		// left half.
		bitmap.setPixels(new int[width * height], 0, width, 0, 0, width / 2, height);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file;
	}
}
