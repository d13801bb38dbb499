/*
 * Fetches a bitmap from a URL on a new background thread per call, then posts it to the main
 * thread through a Handler bound to the main looper. There it is applied only if the view's tag
 * still equals the URL, so callers must set the tag to the URL before calling.
 */
package com.example.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 在子线程中下载图片，回到主线程设置给 ImageView
 */
public class ImageLoader {
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 只有当 imageView 的 tag 仍是 url 时才设置图片，避免复用的行显示别人的图片
	 */
	public void showImageByThread(final ImageView imageView, final String url) {
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmapFromUrl(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// bitmap is null when the connection, the read or the decode failed, and
						// the view is then left unchanged.
						if (bitmap != null && url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	private Bitmap getBitmapFromUrl(String url) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
