/*
 * In-memory bitmap cache keyed by URL for Volley's ImageLoader, sized in kilobytes rather than by
 * entry count.
 */
package com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public BitmapLruCache() {
		this(getDefaultCacheSize());
	}

	public BitmapLruCache(int sizeInKiloBytes) {
		super(sizeInKiloBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return getBitmapSize(key, value);
	}

	public static int getDefaultCacheSize() {
		// For example, a heap limit of 256 MB gives 262144 KB here, so the default cache is 32768
		// KB, one eighth of the heap.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		return maxMemory / 8;
	}

	protected int getBitmapSize(String key, Bitmap bitmap) {
		// Returns kilobytes to match the cache's unit. Integer division rounds down, so a bitmap
		// under 1 KB counts as 0.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
