package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.utilities.AsyncBitmapTask;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the picture of the "urlString" extra. A fling to the left shows the next item of the
 * "items" extra, one to the right the previous one, counted from "position".
 */
public class SwipeImageActivity extends Activity {
	private ImageView iv;
	private JSONArray items;
	private int position;
	private GestureDetector gestureDetector;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.image);
		
		// Reference the interface components
		iv = (ImageView)findViewById(R.id.image_view);
		
		position = getIntent().getIntExtra("position", 0);
		try {
			items = new JSONArray(getIntent().getStringExtra("items"));
		} catch (JSONException ex) {
			Logger.getLogger(SwipeImageActivity.class.getName()).log(Level.SEVERE, null, ex);
			items = new JSONArray();
		}
		
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}
			
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Stops at either end of the items.
				int next = velocityX < 0 ? position + 1 : position - 1;
				if (next < 0 || next >= items.length()) return false;
				
				position = next;
				showImage(items.optJSONObject(position).optString("media_path"));
				return true;
			}
		});
		
		showImage(getIntent().getStringExtra("urlString"));
	}
	
	private void showImage(String path) {
		new AsyncBitmapTask(iv).execute(path, "0", "2");
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DatabaseInstance.unbindReferences(this, R.id.image_view);
		DatabaseInstance.logHeap(this.getClass());
	}
}
