/*
 * Lists each gallery's sca_name from DatabaseInstance.galleries. updateInterface rebuilds the
 * adapter at creation and again on every "galleriesComplete" broadcast. A tap passes the tapped
 * gallery's JSON, as a string extra, to GalleryActivity.
 */
package com.velvimex.userapp.serfausfissladis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the gallery categories, refreshed on each "galleriesComplete"; a tap opens the category's
 * gallery.
 */
public class MediaActivity extends FeedActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		showFeed(R.layout.list, "galleriesComplete");
		
		// Reference the interface components
		((TextView)findViewById(R.id.navbarTitle)).setText("Media");
		listView = (ListView)findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		
		updateInterface();
	}
	
	@Override
	protected void updateInterface() {
		List<String> rows = new ArrayList<String>();
		// The null check in the loop condition gives an empty list while galleries is null.
		for (int i = 0; DatabaseInstance.galleries != null && i < DatabaseInstance.galleries.length(); i++) {
			rows.add(DatabaseInstance.galleries.optJSONObject(i).optString("sca_name"));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
	
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		Intent intent = new Intent(this, GalleryActivity.class);
		// A row's position equals its index in galleries, because the rows are added in array
		// order.
		intent.putExtra("gallery", DatabaseInstance.galleries.optJSONObject(position).toString());
		startActivity(intent);
	}
}
