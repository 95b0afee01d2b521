package com.velvimex.userapp.serfausfissladis;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.tabhost.UserAppTabWidget;
import com.velvimex.userapp.serfausfissladis.utilities.JSONClient;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start example: starts the content server, launches the app against it as a device would and
 * prints what the start screen shows once the first load is in.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ContentServer server = new ContentServer();
		JSONClient.SERVER_URL = server.url();
		UserAppTabWidget app = Robolectric.buildActivity(UserAppTabWidget.class).setup().get();
		
		// The downloads run one after another in the background; podcasts comes in last.
		for (int i = 0; i < 100 && !DatabaseInstance.didParsePodcasts; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		
		TabWidget tabs = app.getTabHost().getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			System.out.println("Tab " + i + ": " + ((TextView)tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		TextView title = (TextView)((ActivityGroup)app.getCurrentActivity()).getLocalActivityManager().getCurrentActivity().findViewById(R.id.hw_navbarTitle);
		System.out.println("Screen: " + title.getText());
		System.out.println("Park: " + DatabaseInstance.park.optString("qpa_name"));
		server.stop();
	}
}
