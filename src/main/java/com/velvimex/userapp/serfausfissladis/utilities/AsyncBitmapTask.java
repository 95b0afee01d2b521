package com.velvimex.userapp.serfausfissladis.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads BASE_IMAGE_URL + path in the background and sets it on the ImageView. The arguments are
 * the path, "1" to keep the bitmap in galleryImageCache (and read it from there first), and the
 * sample size.
 */
public class AsyncBitmapTask extends AsyncTask<String, Void, Bitmap> {
	private ImageView imageView;
	
	public AsyncBitmapTask(ImageView imageView) {
		this.imageView = imageView;
	}
	
	@Override
	protected Bitmap doInBackground(String... args) {
		String path = args[0];
		boolean cache = "1".equals(args[1]);
		
		Bitmap bitmap = cache ? DatabaseInstance.galleryImageCache.get(path) : null;
		if (bitmap == null) {
			try {
				InputStream in = new URL(DatabaseInstance.BASE_IMAGE_URL + path).openStream();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = Integer.parseInt(args[2]);
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				
				if (cache && bitmap != null) DatabaseInstance.galleryImageCache.put(path, bitmap);
			} catch (IOException ex) {
				Logger.getLogger(AsyncBitmapTask.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return bitmap;
	}
	
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) imageView.setImageBitmap(bitmap);
	}
}
