/*
 * Base class for app tests. Each test gets a fresh ContentServer, JSONClient pointed at it,
 * PARK_ID fixed at 36 and a started UserAppTabWidget, and the server is stopped afterwards.
 * group() is the current tab's TabGroupActivity, and top() is that group's current child. openTab
 * switches tabs and drains the main looper. startNext checks which activity was started next and
 * builds it from that intent, because Robolectric records starts instead of launching them.
 */
package com.velvimex.userapp.serfausfissladis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.tabhost.TabGroupActivity;
import com.velvimex.userapp.serfausfissladis.tabhost.UserAppTabWidget;
import com.velvimex.userapp.serfausfissladis.utilities.JSONClient;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the content server and the app against it, as a device would; the app's tasks run their
 * background work inside execute().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected ContentServer server;
	protected UserAppTabWidget app;
	
	@Before
	public void startApp() throws Exception {
		server = new ContentServer();
		JSONClient.SERVER_URL = server.url();
		// PARK_ID is static and outlives a test, so resetting it keeps every test on the park-36
		// data.
		DatabaseInstance.PARK_ID = 36;
		// With an inline executor, doInBackground finishes inside execute(), so network loads are
		// done before the test goes on. Results are still delivered through the main looper, which
		// idle() drains.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = Robolectric.buildActivity(UserAppTabWidget.class).setup().get();
		idle();
	}
	
	@After
	public void stopServer() {
		server.stop();
	}
	
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	protected TabGroupActivity group() {
		return (TabGroupActivity)app.getCurrentActivity();
	}
	
	/** The screen on top of the current tab's group. */
	protected Activity top() {
		return group().getLocalActivityManager().getCurrentActivity();
	}
	
	protected static Object row(Activity activity, int position) {
		return ((ListView)activity.findViewById(R.id.list_view)).getAdapter().getItem(position);
	}
	
	protected static <T extends Activity> T startNext(Class<T> activityClass) {
		// Takes the next recorded start off Robolectric's queue, so each call consumes one intent.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(activityClass.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		idle();
		return activity;
	}
	
	protected static int imageWidth(ImageView imageView) {
		// The width reveals the sample size the bitmap was decoded with. The call throws if the
		// view holds no BitmapDrawable.
		return ((BitmapDrawable)imageView.getDrawable()).getBitmap().getWidth();
	}
	
	protected Activity openTab(int tab) {
		app.getTabHost().setCurrentTab(tab);
		idle();
		return top();
	}
}
