/*
 * Fetches a URL's bytes on a new async client and puts the decoded bitmap into the view; a failed
 * request leaves the view as it was.
 */
package com.example.shanghuoclient.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

/**
 * Downloads a picture and shows it in an ImageView.
 */
public class ImageLoadUtils {
	public static void setImage(String url, final ImageView imageView, Context context) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(context, url, new BinaryHttpResponseHandler() {
			@Override
			public void onSuccess(byte[] binaryData) {
				// decodeByteArray returns null for bytes that are not an image.
				imageView.setImageBitmap(BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length));
			}
		});
	}
}
