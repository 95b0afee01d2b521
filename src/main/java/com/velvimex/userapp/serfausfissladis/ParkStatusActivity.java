package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
public class ParkStatusActivity extends Activity {
	private ListView listView;
	
	private BroadcastReceiver obstaclesReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateInterface();
		}
	};
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		LayoutInflater mLocalInflater = LayoutInflater.from(getParent());
		View contentView = mLocalInflater.inflate(R.layout.list, null);
		setContentView(contentView);
		
		// Reference the interface components
		((TextView)findViewById(R.id.navbarTitle)).setText("Status");
		listView = (ListView)findViewById(R.id.list_view);
		
		registerReceiver(obstaclesReceiver, new IntentFilter("obstaclesComplete"));
		updateInterface();
	}
	
	private void updateInterface() {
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
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(obstaclesReceiver);
		DatabaseInstance.logHeap(this.getClass());
	}
}
