/*
 * Shows DatabaseInstance.weather's text, temperature and snow values on three lines. They are
 * drawn at creation and again on each "weatherComplete" broadcast.
 */
package com.velvimex.userapp.serfausfissladis;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import org.json.JSONObject;

/**
 * The park's weather, refreshed on each "weatherComplete".
 */
public class WeatherActivity extends FeedActivity {
	private TextView weatherTextView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		showFeed(R.layout.text, "weatherComplete");
		
		// Reference the interface components
		((TextView)findViewById(R.id.navbarTitle)).setText("Weather");
		// The shared text layout carries the about button used by ParkInfoActivity. INVISIBLE
		// hides it here but keeps its space in the layout.
		findViewById(R.id.aboutButton).setVisibility(View.INVISIBLE);
		weatherTextView = (TextView)findViewById(R.id.text_view);
		
		updateInterface();
	}
	
	@Override
	protected void updateInterface() {
		JSONObject weather = DatabaseInstance.weather;
		// While weather is null, the text view keeps whatever the layout gave it.
		if (weather != null) {
			weatherTextView.setText(weather.optString("wea_text") + "\n" + weather.optString("wea_temperature")
					+ "\n" + weather.optString("wea_snow"));
		}
	}
}
