package com.velvimex.userapp.serfausfissladis;

import android.os.Bundle;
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
public class NewsActivity extends FeedActivity {
	private ListView listView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		showFeed(R.layout.list, "newsComplete");
		
		// Reference the interface components
		((TextView)findViewById(R.id.navbarTitle)).setText("News");
		listView = (ListView)findViewById(R.id.list_view);
		
		if (DatabaseInstance.didParseNews) updateInterface();
	}
	
	@Override
	protected void updateInterface() {
		// A failed download leaves news null and the list empty.
		List<String> rows = new ArrayList<String>();
		for (int i = 0; DatabaseInstance.news != null && i < DatabaseInstance.news.length(); i++) {
			JSONObject item = DatabaseInstance.news.optJSONObject(i);
			rows.add(item.optString("news_title") + "\n" + item.optString("news_text"));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
