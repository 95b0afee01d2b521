/*
 * Shows the images of one gallery in a grid. The gallery JSON arrives as the "gallery" intent
 * extra; its "sca_name" becomes the title and its "sca_id" drives a background POST for
 * "gallery_detail". When the response contains an "images" array, the array is stored, turned into
 * a list and bound to the grid through GalleryAdapter. Tapping a cell passes the whole array and
 * the tapped position to SwipeImageActivity. On destroy, cell bitmaps are recycled and the shared
 * gallery image cache is cleared.
 */
package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.adapters.GalleryAdapter;
import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.utilities.JSONClient;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends Activity implements AdapterView.OnItemClickListener {
	
	private static final String TAG = "GalleryActivity";
	
	private GridView gridView;
	
	/**
	 * The gallery as received in the intent; only its name and id are read.
	 */
	private JSONObject gallery; 
	/**
	 * Set only after a successful download; the item click handler serialises it, so it is null
	 * until the grid has been filled.
	 */
	private JSONArray galleryImages;
	
	/**
	 * Reset at the start of each download and set once a response with "images" arrives.
	 */
	private boolean didParseGallery = false;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.gallery);
		
		ImageButton aboutButton = (ImageButton)findViewById(R.id.aboutButton);
		if (aboutButton != null) aboutButton.setVisibility(View.INVISIBLE);
		
		ImageButton infoButton = (ImageButton)findViewById(R.id.infoButton);
		if (infoButton != null) infoButton.setVisibility(View.INVISIBLE);
		
		// Reference the interface components
		gridView = (GridView)findViewById(R.id.gallery_gridview);
		gridView.setOnItemClickListener(this);
		
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
		
		try {
			// Parse the gallery from the intent
			gallery = new JSONObject(getIntent().getExtras().getString("gallery"));
			
			// Set the navbar title
			String galleryTitle = gallery.getString("sca_name");
			
			TextView headerTitle = (TextView)findViewById(R.id.navbarTitle);
			if (headerTitle != null) headerTitle.setText(galleryTitle);
			
			// Build the request
			String galleryId = gallery.getString("sca_id");
			
			// The download runs off the UI thread; the grid stays empty until onPostExecute binds
			// an adapter.
			DownloadGalleryJSON downloadGalleryJSON = new DownloadGalleryJSON();
			downloadGalleryJSON.execute(galleryId);
		} catch (JSONException ex) {
			Logger.getLogger(GalleryActivity.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		Log.i(TAG, "onPause");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Log.i(TAG, "onDestroy");
		
		// Attempt to recycle individual views.
		for (int i = 0; i < gridView.getCount(); i++) {
			// getChildAt only covers the cells currently attached to the grid and returns null for
			// the others, so those indices are skipped.
			LinearLayout ll = (LinearLayout)gridView.getChildAt(i);
			
			if (ll != null) {
				ImageView imageView = (ImageView)ll.getChildAt(0);
				
				if (imageView != null) {
					BitmapDrawable drawable = (BitmapDrawable)imageView.getDrawable();
					
					if (drawable != null) {
						Bitmap bitmap = drawable.getBitmap();
						
						// Recycling frees the bitmap's pixel memory now rather than waiting for
						// garbage collection. Clearing the callback then detaches the drawable
						// from its view.
						if (bitmap != null) bitmap.recycle();
						
						drawable.setCallback(null);
					}
				}
			}
		}
		
		// Unbind heavy references.
		DatabaseInstance.unbindReferences(this, R.id.gallery_gridview);
		
		// Purge the gallery cache.
		DatabaseInstance.galleryImageCache.clear();
		
		// Log the heap stats
		DatabaseInstance.logHeap(this.getClass());
	}
	
	// ui
		private void updateInterface() {
			// Entries that cannot be read as objects are logged and dropped, so the grid can hold
			// fewer cells than the array length.
			List<JSONObject> images = new ArrayList<JSONObject>();
			
			for (int i = 0; i < galleryImages.length(); i++) {
				try {
					JSONObject image = galleryImages.getJSONObject(i);
					
					images.add(image);
				} catch (JSONException ex) {
					Logger.getLogger(GalleryActivity.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
			
			
			GalleryAdapter adapter = new GalleryAdapter(this, images);
			
			// Setting a new adapter replaces whatever the grid showed before.
			gridView.setAdapter(adapter);
		}
	// ui - end
	
	// dataload
		/**
		 * Downloads the gallery details in the background.
		 * 
		 */
		class DownloadGalleryJSON extends AsyncTask<String, Void, JSONObject> {
	        
			private String galleryId;
			
	        // Automatically done on worker thread (separate from UI thread)
	        @Override
	        protected JSONObject doInBackground(final String... args) {
	        	// Runs on the worker thread; the flag is shared with onPostExecute, which runs on
	        	// the UI thread.
	        	didParseGallery = false;
	        	
	        	galleryId = args[0];
	        	
	        	// The gallery id is appended unencoded to the request parameters.
	        	JSONObject jsonResponse = JSONClient.sendHttpPost("&app_action=gallery_detail&cat_id=" + galleryId);
	        	
	            return jsonResponse;
	        }
	        
	        // Can use UI thread here
	        @Override
	        protected void onPostExecute(final JSONObject jsonResponse) {
	        	// A null response or one without "images" leaves the grid as it was, without an
	        	// error shown.
	        	if (jsonResponse != null) {
		        	try {
			        	if (jsonResponse.has("images")) {
			        		didParseGallery = true;
			        		
			        		galleryImages = jsonResponse.getJSONArray("images");
			        		
			        		// Update the interface
			        		updateInterface();
			        	}
		        	} catch (JSONException ex) {
		        		Logger.getLogger(GalleryActivity.class.getName()).log(Level.SEVERE, null, ex);
		        	}
	        	}
	        }
		}
	// dataload - end
	
	// interaction
		public void onItemClick(AdapterView<?> av, View v, int position, long id) {
			try {
				// The cast relies on the adapter returning each cell's JSON object from
				// getItemAtPosition.
				String imageUrlString = ((JSONObject)gridView.getItemAtPosition(position)).getString("media_path");
				
				Intent intent = new Intent(GalleryActivity.this, SwipeImageActivity.class);
				
				// The position and the full array are passed together, so the next screen gets the
				// whole list plus the index of the tapped image.
				intent.putExtra("position", position);
				intent.putExtra("items", galleryImages.toString());
				intent.putExtra("urlString", imageUrlString);
				
				startActivity(intent);
			} catch (JSONException ex) {
				Logger.getLogger(GalleryActivity.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	// interaction - end
}
