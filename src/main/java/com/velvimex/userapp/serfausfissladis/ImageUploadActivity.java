/*
 * Previews the image at the "uri" extra and, when the upload button is tapped, posts it to the
 * server in a background UploadImage task. The task reads the uri field again, reopening the
 * stream rather than reusing the preview's bitmap. If the answer has a media_path key, the hosting
 * TabGroupActivity's downloadShowroomJSON and goToFirstOne are called. A null or other answer
 * writes the upload_failed string into statusTextView.
 */
package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.tabhost.TabGroupActivity;
import com.velvimex.userapp.serfausfissladis.utilities.JSONClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Previews the picture of the "uri" extra and uploads it to the showroom.
 */
public class ImageUploadActivity extends Activity {
	private Uri uri;
	private TextView statusTextView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Inflating through the parent lets the screen live inside a tab group. onPostExecute also
		// casts getParent() to TabGroupActivity.
		LayoutInflater inflater = LayoutInflater.from(getParent());
		View contentView = inflater.inflate(R.layout.upload, null);
		setContentView(contentView);
		
		// Reference the interface components
		uri = getIntent().getParcelableExtra("uri");
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			((ImageView)findViewById(R.id.image_view)).setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException ex) {
			// A failed read only logs; the image view stays empty.
			Logger.getLogger(ImageUploadActivity.class.getName()).log(Level.SEVERE, null, ex);
		}
		statusTextView = (TextView)findViewById(R.id.text_view);
		
		findViewById(R.id.upload_b_upload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new UploadImage().execute();
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DatabaseInstance.unbindReferences(this, R.id.image_view);
		DatabaseInstance.logHeap(this.getClass());
	}
	
	/**
	 * Posts the picture Base64-encoded; on success reloads the showroom and shows it again.
	 */
	class UploadImage extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected JSONObject doInBackground(Void... args) {
			try {
				InputStream in = getContentResolver().openInputStream(uri);
				// NO_WRAP keeps the Base64 text on a single line. URLEncoder then escapes its '+',
				// '/' and '=' so they survive in the form body.
				String image = Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP);
				in.close();
				
				// The params start with '&' because JSONClient puts "park_id=" + PARK_ID in front
				// of them.
				return JSONClient.sendHttpPost("&app_action=upload&image=" + URLEncoder.encode(image, "UTF-8"));
			} catch (Exception ex) {
				Logger.getLogger(ImageUploadActivity.class.getName()).log(Level.SEVERE, null, ex);
				// Returning null sends onPostExecute to the failure message.
				return null;
			}
		}
		
		@Override
		protected void onPostExecute(JSONObject result) {
			if (result != null && result.has("media_path")) {
				TabGroupActivity parent = (TabGroupActivity)getParent();
				parent.downloadShowroomJSON();
				parent.goToFirstOne();
			} else {
				statusTextView.setText(R.string.upload_failed);
			}
		}
	}
}
