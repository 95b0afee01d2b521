package com.velvimex.userapp.serfausfissladis.tabhost;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

/**
 * The launcher: five tabs, each hosting a TabGroupActivity. Starts the first load through the
 * first tab's group.
 */
public class UserAppTabWidget extends TabActivity {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		TabHost tabHost = getTabHost();
		DatabaseInstance.tabHost = tabHost;
		
		addTab(tabHost, "Feel Free", FeelFreeTabActivityGroup.class);
		addTab(tabHost, "News", NewsTabActivityGroup.class);
		addTab(tabHost, "Media", MediaTabActivityGroup.class);
		addTab(tabHost, "Status", StatusTabActivityGroup.class);
		addTab(tabHost, "Info", InfoTabActivityGroup.class);
		
		// The first tab is current once added; its group loads everything but the showroom.
		((TabGroupActivity)getLocalActivityManager().getActivity("Feel Free")).reloadAllButShowroom();
	}
	
	private void addTab(TabHost tabHost, String label, Class<?> groupClass) {
		tabHost.addTab(tabHost.newTabSpec(label).setIndicator(label).setContent(new Intent(this, groupClass)));
	}
}
