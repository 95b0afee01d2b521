package com.velvimex.userapp.serfausfissladis;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the park's obstacles with their status and area, refreshed on each "obstaclesComplete".
 */
public class ParkStatusActivity extends FeedActivity {
	private ListView listView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		showFeed(R.layout.list, "obstaclesComplete");
		
		// Reference the interface components
		((TextView)findViewById(R.id.navbarTitle)).setText("Status");
		listView = (ListView)findViewById(R.id.list_view);
		
		updateInterface();
	}
	
	@Override
	protected void updateInterface() {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; DatabaseInstance.obstacles != null && i < DatabaseInstance.obstacles.length(); i++) {
			JSONObject obstacle = DatabaseInstance.obstacles.optJSONObject(i);
			rows.add(obstacle.optString("obs_name") + "\n" + obstacle.optString("obs_status") + " - " + areaName(obstacle.optString("obs_type")));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
	
	// The pty_name of the park type whose pty_id is the obstacle's obs_type.
	private String areaName(String type) {
		for (int i = 0; DatabaseInstance.parkAreas != null && i < DatabaseInstance.parkAreas.length(); i++) {
			JSONObject area = DatabaseInstance.parkAreas.optJSONObject(i);
			if (area.optString("pty_id").equals(type)) return area.optString("pty_name");
		}
		return "";
	}
}
