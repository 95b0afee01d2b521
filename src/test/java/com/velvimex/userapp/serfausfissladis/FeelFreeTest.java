/*
 * Tests of the first tab's start screen. Each test clicks views of the activity `top()` returns,
 * lets queued work run with `idle()`, and then checks which activity is on top, what text it
 * shows, or what park data `DatabaseInstance` now holds. It covers the info and credits screens,
 * the weather text, the park shortcut buttons, and how the tab's group handles the back key.
 */
package com.velvimex.userapp.serfausfissladis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class FeelFreeTest extends AppTestCase {
	/**
	 * Casts the view with this id to `TextView`, so a missing view throws `NullPointerException`
	 * and a view of another type throws `ClassCastException`.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}
	
	// The back key as the tab's group receives it.
	private void pressBack() {
		// A full press is sent, down and then up, so the group sees the whole key press whichever
		// of the two events it acts on. `idle()` then runs any work it posted before the test
		// checks the result.
		group().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		group().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}
	
	@Test
	public void infoShowsParkAndCreditsOpenLinks() {
		top().findViewById(R.id.hw_infoButton).performClick();
		assertTrue(top() instanceof ParkInfoActivity);
		assertEquals("Freestyle Park", text(top(), R.id.navbarTitle));
		
		top().findViewById(R.id.aboutButton).performClick();
		WebView webView = (WebView)top().findViewById(R.id.web_view);
		ShadowWebView shadowWebView = shadowOf(webView);
		assertTrue(shadowWebView.getLastLoadDataWithBaseURL().data.contains("Built by the park crew."));
		
		// Calls the credits page's `WebViewClient` directly, as a tap on a link in that page
		// would. An http link is expected to open the app's own `WebActivity` on that url.
		shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.example.com/crew");
		Activity webActivity = startNext(WebActivity.class);
		assertEquals("http://www.example.com/crew", shadowOf((WebView)webActivity.findViewById(R.id.web_view)).getLastLoadedUrl());
		
		shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:crew@example.com");
		// The mail link leaves the app, so its intent is read from the application's queue of
		// started activities rather than through `startNext`.
		Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:crew@example.com", mail.getDataString());
	}
	
	@Test
	public void weatherShowsParkWeather() {
		top().findViewById(R.id.hw_weatherButton).performClick();
		assertEquals("Sunny\n-4 C\n120 cm", text(top(), R.id.text_view));
	}
	
	@Test
	public void shortcutLoadsOtherParkOnStatusTab() {
		top().findViewById(R.id.feelfree_ib_freeride).performClick();
		// The other park's data loads through the main looper, so the checks below only hold after
		// `idle()`.
		idle();
		assertEquals(3, app.getTabHost().getCurrentTab());
		assertEquals("Freeride Area", DatabaseInstance.park.optString("qpa_name"));
		assertEquals("North Face", DatabaseInstance.obstacles.optJSONObject(0).optString("obs_name"));
		assertEquals("Snowfall", DatabaseInstance.weather.optString("wea_text"));
	}
	
	@Test
	public void backShowsStartScreenAgainAndStopsThere() {
		top().findViewById(R.id.hw_infoButton).performClick();
		pressBack();
		assertTrue(top() instanceof FeelFreeActivity);
		
		// The second back arrives on the start screen itself and must be consumed there: the
		// screen stays, and neither the tab activity nor its group starts finishing.
		pressBack();
		assertTrue(top() instanceof FeelFreeActivity);
		assertFalse(app.isFinishing() || group().isFinishing());
	}
}
