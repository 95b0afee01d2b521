package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the park's news, refreshed on each "newsComplete".
 */
public class NewsActivity extends Activity {
	private ListView listView;
	
	private BroadcastReceiver newsReceiver = new BroadcastReceiver() {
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
		View contentView = mLocalInflater.inflate(R.layout.list, null);
		setContentView(contentView);
		
		// Reference the interface components
		((TextView)findViewById(R.id.navbarTitle)).setText("News");
		listView = (ListView)findViewById(R.id.list_view);
		
		registerReceiver(newsReceiver, new IntentFilter("newsComplete"));
		if (DatabaseInstance.didParseNews) updateInterface();
	}
	
	private void updateInterface() {
		// A failed download leaves news null and the list empty.
		List<String> rows = new ArrayList<String>();
		for (int i = 0; DatabaseInstance.news != null && i < DatabaseInstance.news.length(); i++) {
			JSONObject item = DatabaseInstance.news.optJSONObject(i);
			rows.add(item.optString("news_title") + "\n" + item.optString("news_text"));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(newsReceiver);
		DatabaseInstance.logHeap(this.getClass());
	}
}
