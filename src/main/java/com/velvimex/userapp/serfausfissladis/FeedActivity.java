package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

/**
 * A screen inside a tab group that shows one downloaded feed and updates on each of its
 * "*Complete" broadcasts.
 */
public abstract class FeedActivity extends Activity {
	private BroadcastReceiver feedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateInterface();
		}
	};
	
	/**
	 * Sets the layout, inflated through the parent group, and calls updateInterface on each
	 * broadcast of the given action.
	 */
	protected void showFeed(int layoutId, String completeAction) {
		LayoutInflater inflater = LayoutInflater.from(getParent());
		setContentView(inflater.inflate(layoutId, null));
		registerReceiver(feedReceiver, new IntentFilter(completeAction));
	}
	
	protected abstract void updateInterface();
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(feedReceiver);
		DatabaseInstance.logHeap(this.getClass());
	}
}
