package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.tabhost.TabGroupActivity;

/**
 * The park's name and info text, refreshed on each "parkComplete". The about button pushes the
 * credits into the same tab group.
 */
public class ParkInfoActivity extends Activity {
	private TextView titleTextView;
	private TextView infoTextView;
	
	private BroadcastReceiver parkReceiver = new BroadcastReceiver() {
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
		View contentView = mLocalInflater.inflate(R.layout.text, null);
		setContentView(contentView);
		
		// Reference the interface components
		titleTextView = (TextView)findViewById(R.id.navbarTitle);
		infoTextView = (TextView)findViewById(R.id.text_view);
		
		findViewById(R.id.aboutButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getParent(), CreditsActivity.class);
				((TabGroupActivity)getParent()).startChildActivity("CreditsActivity", intent);
			}
		});
		
		registerReceiver(parkReceiver, new IntentFilter("parkComplete"));
		updateInterface();
	}
	
	private void updateInterface() {
		if (DatabaseInstance.park != null) {
			titleTextView.setText(DatabaseInstance.park.optString("qpa_name"));
			infoTextView.setText(DatabaseInstance.park.optString("qpa_info_text"));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(parkReceiver);
		DatabaseInstance.logHeap(this.getClass());
	}
}
