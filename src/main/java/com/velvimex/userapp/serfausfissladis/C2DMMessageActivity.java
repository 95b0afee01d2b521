/*
 * Shows one pushed notification. It reads the "title" and "message" extras from the launching
 * intent and writes them into a single text view as the title, a colon and a line break, then the
 * message.
 */
package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class C2DMMessageActivity extends Activity {
	private static final String TAG = "C2DMMessageActivity";

	private TextView tv;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.notification);
        Log.i(TAG, "onCreate");
        
        tv = (TextView)findViewById(R.id.notification_tv_notification);
        
        String message = getIntent().getStringExtra("message");
        String title = getIntent().getStringExtra("title");
        
        // If either extra is absent, string concatenation writes the word null in its place, for
        // example "null:\nHello".
        tv.setText(title + ":\n" + message);
    }
}
