/*
 * Shows the park's about text as styled HTML inside a WebView. The text comes from the shared park
 * JSON in DatabaseInstance and is wrapped in a fixed page with inline CSS. Links tapped in the
 * page are not followed by the WebView itself but routed to other activities. On destroy, the view
 * tree is unbound and heap use is logged.
 */
package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;

public class CreditsActivity extends Activity {
	private WebView webView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		try {
			super.onCreate(icicle);
			// The inflater takes its context from the parent activity, so this screen must run
			// inside a parent such as a tab group.
			LayoutInflater inflater = LayoutInflater.from(getParent());
			View contentView = inflater.inflate(R.layout.web, null);
			setContentView(contentView);
			
			// Reference the interface components
			webView = (WebView)findViewById(R.id.web_view);
			
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			
			// Set the about text
			
			String aboutText = DatabaseInstance.park.getString("qpa_about_text");
			
			// Generate an HTML string from the about text
			String contentString = 
					"<html>"
					+ "<head>"
					+ "<style type=\"text/css\">p { color:#3b444e; } p.title { font-size:14pt; font-weight:bold; text-align:left; } p.subtitle { font-size:10pt; font-style:italic; text-align:left; } </style>"
					+ "</head>"
					+ "<body>"
					+ "<div id=\"content\" align=\"left\">"
					+ "<p>"
					+ aboutText
					+ "</p>"
					+ "</div>"
					+ "</body>"
					+ "</html>";
			
			// A null base URL means relative links in the about text have no base to resolve
			// against.
			webView.loadDataWithBaseURL(null, contentString, "text/html", "utf-8", null);
			
			// The transparent background lets the layout's own background show behind the HTML.
			webView.setBackgroundColor(Color.TRANSPARENT);
			
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView webView, String urlString) {
					// mailto: and tel: links go to whatever system app handles them; every other
					// URL opens in WebActivity under the "urlString" extra.
					if (urlString.startsWith("mailto:") || urlString.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
						startActivity(intent);
					} else {
						Intent intent = new Intent(getApplicationContext(), WebActivity.class);
						intent.putExtra("urlString", urlString);
						startActivity(intent);
					}
					
					// Returning true tells the WebView the URL was handled, so it never navigates
					// away from the about page.
					return true;
				}
			});
		} catch (JSONException ex) {
			// A missing "qpa_about_text" key lands here, and the WebView is left with no content.
			Logger.getLogger(CreditsActivity.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Releases the views under the WebView so they can be garbage collected after the activity
		// is gone.
		DatabaseInstance.unbindReferences(this, R.id.web_view);
		
		DatabaseInstance.logHeap(this.getClass());
	}
}
