package com.velvimex.userapp.serfausfissladis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.tabhost.TabGroupActivity;

/**
 * The park's name and info text, refreshed on each "parkComplete". The about button pushes the
 * credits into the same tab group.
 */
public class ParkInfoActivity extends FeedActivity {
	private TextView titleTextView;
	private TextView infoTextView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		showFeed(R.layout.text, "parkComplete");
		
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
		
		updateInterface();
	}
	
	@Override
	protected void updateInterface() {
		if (DatabaseInstance.park != null) {
			titleTextView.setText(DatabaseInstance.park.optString("qpa_name"));
			infoTextView.setText(DatabaseInstance.park.optString("qpa_info_text"));
		}
	}
}
