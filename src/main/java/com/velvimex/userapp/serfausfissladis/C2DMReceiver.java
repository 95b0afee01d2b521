/*
 * Turns each received broadcast into a start of C2DMMessageActivity. The broadcast's "title" and
 * "message" string extras are copied across unchanged, and a missing extra is copied as null.
 */
package com.velvimex.userapp.serfausfissladis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives pushed messages and shows each one's title and message in C2DMMessageActivity.
 */
public class C2DMReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent messageIntent = new Intent(context, C2DMMessageActivity.class);
		// A receiver's context is not an activity, so the started activity needs a new task.
		messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		messageIntent.putExtra("title", intent.getStringExtra("title"));
		messageIntent.putExtra("message", intent.getStringExtra("message"));
		context.startActivity(messageIntent);
	}
}
