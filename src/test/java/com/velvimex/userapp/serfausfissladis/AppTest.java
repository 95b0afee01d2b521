/*
 * Checks the app's start against the content server from AppTestCase: five labelled tabs,
 * FeelFreeActivity on top of the first tab, and the park-36 feeds parsed into DatabaseInstance. A
 * second case stops the server and restarts the app, checking that start still reaches the first
 * screen and no feed is marked as parsed.
 */
package com.velvimex.userapp.serfausfissladis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TabWidget;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.tabhost.UserAppTabWidget;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppTest extends AppTestCase {
	@Test
	public void startShowsFiveTabsAndLoadsPark36() {
		TabWidget tabs = app.getTabHost().getTabWidget();
		String[] labels = {"Feel Free", "News", "Media", "Status", "Info"};
		assertEquals(5, tabs.getTabCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(labels[i], ((TextView)tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
		}
		assertTrue(top() instanceof FeelFreeActivity);
		assertEquals("Feel Free", ((TextView)top().findViewById(R.id.hw_navbarTitle)).getText().toString());
		assertEquals(app.getTabHost(), DatabaseInstance.tabHost);
		
		// These values come from the server's data for park 36, the PARK_ID that startApp sets.
		assertEquals("Freestyle Park", DatabaseInstance.park.optString("qpa_name"));
		assertEquals("Big Kicker", DatabaseInstance.obstacles.optJSONObject(0).optString("obs_name"));
		assertEquals("Jibs", DatabaseInstance.parkAreas.optJSONObject(1).optString("pty_name"));
		assertEquals(2, DatabaseInstance.news.length());
		assertEquals("Sunny", DatabaseInstance.weather.optString("wea_text"));
		assertEquals("Kickers", DatabaseInstance.galleries.optJSONObject(0).optString("sca_name"));
		// The load takes the image base from the server, so it is the server's url followed by
		// images/.
		assertEquals(server.url() + "images/", DatabaseInstance.BASE_IMAGE_URL);
	}
	
	@Test
	public void startsWithoutServerAndParsesNothing() {
		server.stop();
		// setup() runs onCreate through onResume, so the first tab's reloadAllButShowroom fires at
		// once; idle() drains what it posted.
		app = Robolectric.buildActivity(UserAppTabWidget.class).setup().get();
		idle();
		
		assertTrue(top() instanceof FeelFreeActivity);
		// didParseShowroom is left out because the start loads everything but the showroom.
		assertFalse(DatabaseInstance.didParsePark || DatabaseInstance.didParseObstacles || DatabaseInstance.didParseNews
				|| DatabaseInstance.didParseWeather || DatabaseInstance.didParseGalleries || DatabaseInstance.didParsePodcasts);
	}
}
