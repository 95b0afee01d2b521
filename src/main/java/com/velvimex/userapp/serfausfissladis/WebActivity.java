package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

/**
 * Loads the page of the "urlString" extra.
 */
public class WebActivity extends Activity {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.web);
		
		// Reference the interface components
		WebView webView = (WebView)findViewById(R.id.web_view);
		webView.loadUrl(getIntent().getStringExtra("urlString"));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DatabaseInstance.unbindReferences(this, R.id.web_view);
	}
}
