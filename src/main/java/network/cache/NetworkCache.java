/*
 * Stores downloaded files in a subfolder of the app cache directory, naming each from its URL.
 * cacheKey derives the name, and writeToCache copies a stream into a file under the temp-marked
 * name. findCachedFile looks only for names without that mark, so a written file is found only
 * once it carries a name without the temp mark.
 */
package network.cache;

import app.adapter2.ListenerAdapter;

import android.content.Context;

import app.dispatch.ViewInflater;

import format.LabelFormatter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class NetworkCache {

	public final ListenerAdapter contextHolder;

	public NetworkCache(ListenerAdapter contextHolder) {
		this.contextHolder = contextHolder;
	}

	public static String cacheKey(String url, CacheFileType type, boolean isTemp) {
		String key = type.extension;
		if (isTemp) {
			key = LabelFormatter.join(".temp", key);
		}

		String filename = url.replaceAll("\\W+", "");

		// For ".json" (5 characters) the limit is 237; a longer name becomes its 32-character MD5
		// hex string, or is cut to the limit if MD5 is unavailable.
		int maxFileNameLength = 242 - key.length();
		if (filename.length() > maxFileNameLength) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				byte[] hash = digest.digest(filename.getBytes());
				StringBuilder sb = new StringBuilder();

				for (byte aHash : hash) {
					sb.append(String.format("%02x", aHash));
				}

				filename = sb.toString();
			} catch (NoSuchAlgorithmException e) {
				filename = filename.substring(0, maxFileNameLength);
			}
		}

		return ViewInflater.concat("lottie_cache_", filename, key);
	}

	public final File findCachedFile(String url) throws FileNotFoundException {
		// Checks JSON, then ZIP, then GZIP; the first existing file wins, and null means none
		// exists.
		File file = new File(getCacheDirectory(), cacheKey(url, CacheFileType.JSON, false));
		if (file.exists()) {
			return file;
		}

		file = new File(getCacheDirectory(), cacheKey(url, CacheFileType.ZIP, false));
		if (file.exists()) {
			return file;
		}

		file = new File(getCacheDirectory(), cacheKey(url, CacheFileType.GZIP, false));
		if (file.exists()) {
			return file;
		}

		return null;
	}

	public final File getCacheDirectory() {
		Context context = (Context) contextHolder.context;
		File file = new File(context.getCacheDir(), "lottie_network_cache");
		// A plain file holding the folder's name is deleted so the folder can be created; this
		// runs on every call.
		if (file.isFile()) {
			//noinspection ResultOfMethodCallIgnored
			file.delete();
		}
		if (!file.exists()) {
			//noinspection ResultOfMethodCallIgnored
			file.mkdirs();
		}
		return file;
	}

	public final File writeToCache(String url, InputStream stream, CacheFileType fileExtension) throws IOException {
		File file = new File(getCacheDirectory(), cacheKey(url, fileExtension, true));
		// The outer finally closes the input stream even if the output file cannot be opened, so
		// the caller hands the stream over to this method.
		try {
			OutputStream output = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[1024];
				int read;
				while ((read = stream.read(buffer)) != -1) {
					output.write(buffer, 0, read);
				}
				output.flush();
			} finally {
				output.close();
			}
		} finally {
			stream.close();
		}

		return file;
	}
}
