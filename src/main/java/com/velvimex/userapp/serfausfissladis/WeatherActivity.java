package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import org.json.JSONObject;

/**
 * The park's weather, refreshed on each "weatherComplete".
 */
public class WeatherActivity extends Activity {
	private TextView weatherTextView;
	
	private BroadcastReceiver weatherReceiver = new BroadcastReceiver() {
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
		View contentView = mLocalInflater.inflate(R.layout.text, null);
		setContentView(contentView);
		
		// Reference the interface components
		((TextView)findViewById(R.id.navbarTitle)).setText("Weather");
		findViewById(R.id.aboutButton).setVisibility(View.INVISIBLE);
		weatherTextView = (TextView)findViewById(R.id.text_view);
		
		registerReceiver(weatherReceiver, new IntentFilter("weatherComplete"));
		updateInterface();
	}
	
	private void updateInterface() {
		JSONObject weather = DatabaseInstance.weather;
		if (weather != null) {
			weatherTextView.setText(weather.optString("wea_text") + "\n" + weather.optString("wea_temperature")
					+ "\n" + weather.optString("wea_snow"));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(weatherReceiver);
		DatabaseInstance.logHeap(this.getClass());
	}
}
