/*
 * Shows one image full screen. The image URL comes from the "urlString" extra, and an
 * AsyncBitmapTask loads it into the image view off the UI thread. On destroy, the view is unbound
 * and heap use is logged.
 */
package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.utilities.AsyncBitmapTask;

public class ImageActivity extends Activity {
	private ImageView iv;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.image);
		
		// Reference the interface components
		iv = (ImageView)findViewById(R.id.image_view);
		
		// Set the URL
		String imageUrlString = getIntent().getExtras().getString("urlString");
		
		AsyncBitmapTask asyncBitmapTask = new AsyncBitmapTask(iv);
		// The two numeric strings are passed to AsyncBitmapTask as they are; their meaning is
		// defined by that task.
		asyncBitmapTask.execute(imageUrlString, "0", "2");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		DatabaseInstance.unbindReferences(this, R.id.image_view);
		
		DatabaseInstance.logHeap(this.getClass());
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only the default handling runs, so the layout is not rebuilt here when the configuration
		// changes.
		super.onConfigurationChanged(newConfig);
	}
}
