/*
 * Shows the showroom images in a grid filled from the "showroom" array of
 * DatabaseInstance.showroom. Unlike the other feed screens, onCreate does not draw at once; it
 * asks the parent TabGroupActivity to download the showroom, so the grid is first filled by the
 * "showroomComplete" broadcast. The camera and library buttons start their activities through the
 * parent with the group's return codes, so the group receives the picture. A captured picture's
 * location is left in DatabaseInstance.uri. A tap opens ImageActivity on the tapped item's
 * media_path.
 */
package com.velvimex.userapp.serfausfissladis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.adapters.GalleryAdapter;
import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.tabhost.TabGroupActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The showroom's images in a grid, refreshed on each "showroomComplete". The camera and library
 * buttons get a picture for the upload screen.
 */
public class ShowroomActivity extends FeedActivity implements AdapterView.OnItemClickListener {
	private GridView gridView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		showFeed(R.layout.showroom, "showroomComplete");
		
		// Reference the interface components
		((TextView)findViewById(R.id.navbarTitle)).setText("Showroom");
		gridView = (GridView)findViewById(R.id.gallery_gridview);
		gridView.setOnItemClickListener(this);
		
		findViewById(R.id.showroom_ib_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera writes to this file; the group reads its location back from uri.
				DatabaseInstance.uri = Uri.fromFile(new File(getExternalFilesDir(null), "capture.jpg"));
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, DatabaseInstance.uri);
				// Starting from the parent sends the result to the tab group's onActivityResult,
				// not to this embedded activity.
				getParent().startActivityForResult(intent, TabGroupActivity.CAPTURE_IMAGE_RETURN_CODE);
			}
		});
		
		findViewById(R.id.showroom_ib_library).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				getParent().startActivityForResult(intent, TabGroupActivity.SELECT_IMAGE_RETURN_CODE);
			}
		});
		
		((TabGroupActivity)getParent()).downloadShowroomJSON();
	}
	
	@Override
	protected void updateInterface() {
		List<JSONObject> images = new ArrayList<JSONObject>();
		// updateInterface runs only on the broadcast, so showroom is expected to be set by then. A
		// missing "showroom" key gives optJSONArray null and an empty grid.
		JSONArray showroom = DatabaseInstance.showroom.optJSONArray("showroom");
		for (int i = 0; showroom != null && i < showroom.length(); i++) {
			images.add(showroom.optJSONObject(i));
		}
		gridView.setAdapter(new GalleryAdapter(this, images));
	}
	
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		Intent intent = new Intent(this, ImageActivity.class);
		// getItemAtPosition returns GalleryAdapter.getItem, the JSONObject itself, hence the cast.
		intent.putExtra("urlString", ((JSONObject)gridView.getItemAtPosition(position)).optString("media_path"));
		startActivity(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the grid's thumbnail drawables. super.onDestroy has already unregistered the
		// receiver and logged the heap.
		DatabaseInstance.unbindReferences(this, R.id.gallery_gridview);
	}
}
