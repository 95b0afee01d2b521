/*
 * Drives C2DMReceiver end to end. push() broadcasts a C2DM receive intent and drains the main
 * looper so the receiver runs. It then builds the C2DMMessageActivity that was started and returns
 * its notification text.
 */
package com.velvimex.userapp.serfausfissladis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class C2DMTest {
	// A push as Google's push service would broadcast it; returns what the message screen shows.
	private static String push(String title, String message) {
		Application application = RuntimeEnvironment.getApplication();
		// The category is this app's package name, and title and message go in as the string
		// extras that C2DMReceiver copies.
		application.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.addCategory(application.getPackageName()).putExtra("title", title).putExtra("message", message));
		shadowOf(Looper.getMainLooper()).idle();
		
		Intent started = shadowOf(application).getNextStartedActivity();
		assertEquals(C2DMMessageActivity.class.getName(), started.getComponent().getClassName());
		C2DMMessageActivity activity = Robolectric.buildActivity(C2DMMessageActivity.class, started).setup().get();
		return ((TextView)activity.findViewById(R.id.notification_tv_notification)).getText().toString();
	}
	
	@Test
	public void pushShowsTitleAndMessage() {
		assertEquals("Snow alert:\n30 cm tonight", push("Snow alert", "30 cm tonight"));
		// A null title is passed through unchanged and shown as the text "null". This fixes the
		// "title:\nmessage" form even for missing input.
		assertEquals("null:\n30 cm tonight", push(null, "30 cm tonight"));
	}
}
