/*
 * Keeps the signed-in user as JSON under USER_INFO in the private "user" preferences and sends
 * requests to the backend. post sends a body to server_url plus a path, and any 200 answer
 * replaces the stored user before it is read back, so every successful call, including photo
 * uploads and deletes, refreshes that user.
 */
package cn.quadetra.youaitc.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import cn.quadetra.youaitc.beens.UserBeen;
import cn.quadetra.youaitca.R;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtils {

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public static UserBeen getUserInfo(Context context) {
		// With nothing stored, the string is null and Gson returns null, so callers get null
		// before any sign-in.
		return new Gson().fromJson(getPreferences(context).getString("USER_INFO", null), UserBeen.class);
	}

	public static String getImei(Context context) {
		// Returns the secure ANDROID_ID setting of the device.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Posts to the backend, which answers a user: saved as the signed-in one; null when refused or down. */
	public static UserBeen post(Context context, String path, byte[] body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					context.getString(R.string.server_url) + path).openConnection();
			// With doOutput set and no method chosen, HttpURLConnection sends a POST.
			connection.setDoOutput(true);
			connection.getOutputStream().write(body);
			// Any status other than 200, even another 2xx, counts as failure and leaves the stored
			// user as it was.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			String json = new String(readAll(connection.getInputStream()), "UTF-8");
			// commit writes before returning, so the stored user is on disk before post returns
			// it.
			getPreferences(context).edit().putString("USER_INFO", json).commit();
			return getUserInfo(context);
		} catch (IOException e) {
			// A refused connection, a timeout or a read error all end here as null, which the
			// tasks treat as failure.
			return null;
		}
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// The loop copies 8192 bytes at a time until read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		// Closes the stream the caller passed in.
		in.close();
		return out.toByteArray();
	}
}
