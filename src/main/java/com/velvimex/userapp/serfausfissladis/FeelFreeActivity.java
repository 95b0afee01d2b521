/*
 * Menu screen hosted inside a TabGroupActivity. It has an info button, a weather button and four
 * park buttons. Info and weather push a child activity onto the parent tab group's stack. Each
 * park button writes a fixed id into the static DatabaseInstance.PARK_ID, asks the parent to
 * reload everything, and then switches the shared tab host to tab index 3. The parent cast means
 * this activity only works when its parent is a TabGroupActivity.
 */
package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.tabhost.TabGroupActivity;

public class FeelFreeActivity extends Activity {
	
	private static final String TAG = "FeelFreeActivity";
	
	// interface
	private ImageButton infoButton;
	private ImageButton weatherButton;
	private ImageButton freestyleButton;
	private ImageButton freerideButton;
	private ImageButton funslopeButton;
	private ImageButton funareaButton;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        // Set the content view.
        LayoutInflater inflater = LayoutInflater.from(getParent());
        // Inflating with the parent's context keeps the view tied to the tab group that hosts this
        // activity.
        View contentView = inflater.inflate(R.layout.feelfree, null);
        setContentView(contentView);
        
        // Reference the interface components
        infoButton = (ImageButton)findViewById(R.id.hw_infoButton);
        // Each view lookup is null-checked, so a layout without that id skips the listener instead
        // of crashing.
        if (infoButton != null) {
        	infoButton.setOnClickListener(new View.OnClickListener() {
        		@Override
				public void onClick(View v) {
					infoButtonClicked();
				}
        	});
        }
        
        // The title is set in code, so the layout's navbar text is overwritten.
        TextView titleTextView = (TextView)findViewById(R.id.hw_navbarTitle);
        if (titleTextView != null) {
        	titleTextView.setText("Feel Free");
        }
        
        weatherButton = (ImageButton)findViewById(R.id.hw_weatherButton);
        if (weatherButton != null) {
        	weatherButton.setOnClickListener(new View.OnClickListener() {
        		@Override
				public void onClick(View v) {
        			weatherButtonClicked();
				}
        	});
        }
        
        freestyleButton = (ImageButton)findViewById(R.id.feelfree_ib_freestyle);
        if (freestyleButton != null) {
        	freestyleButton.setOnClickListener(new View.OnClickListener() {
        		@Override
				public void onClick(View v) {
        			freestyleButtonClicked();
				}
        	});
        }
        
        freerideButton = (ImageButton)findViewById(R.id.feelfree_ib_freeride);
        if (freerideButton != null) {
        	freerideButton.setOnClickListener(new View.OnClickListener() {
        		@Override
				public void onClick(View v) {
        			freerideButtonClicked();
				}
        	});
        }
        
        funslopeButton = (ImageButton)findViewById(R.id.feelfree_ib_funslope);
        if (funslopeButton != null) {
        	funslopeButton.setOnClickListener(new View.OnClickListener() {
        		@Override
				public void onClick(View v) {
        			funslopeButtonClicked();
				}
        	});
        }
        
        funareaButton = (ImageButton)findViewById(R.id.feelfree_ib_funarea);
        if (funareaButton != null) {
        	funareaButton.setOnClickListener(new View.OnClickListener() {
        		@Override
				public void onClick(View v) {
        			funareaButtonClicked();
				}
        	});
        }
    }
    
    public void infoButtonClicked() {
		Log.i(TAG, "infoButtonClicked");
		
		// The string key names the child in the tab group; the parent's handling of repeated keys
		// is defined in TabGroupActivity.
		Intent intent = new Intent(getParent(), ParkInfoActivity.class);
		((TabGroupActivity)getParent()).startChildActivity("ParkInfoActivity", intent);
    }
    
    public void weatherButtonClicked() {
    	Log.i(TAG, "weatherButtonClicked");
    	
    	Intent intent = new Intent(getParent(), WeatherActivity.class);
		((TabGroupActivity)getParent()).startChildActivity("WeatherActivity", intent);
    }
    
    public void freestyleButtonClicked() {
    	Log.i(TAG, "freestyleButtonClicked");
    	
    	// PARK_ID is set before reloadAll so that the reload reads the new park. The other three
    	// park buttons repeat these steps with only the id changed.
    	DatabaseInstance.PARK_ID = 36;
    	TabGroupActivity parent = (TabGroupActivity)getParent();
    	// reloadAll runs on the parent tab group; this activity does not refresh its own views.
    	parent.reloadAll();
    	
    	// tabHost is static and may not have been set yet; in that case the tab stays where it is.
    	if (DatabaseInstance.tabHost != null) DatabaseInstance.tabHost.setCurrentTab(3);
    }
    
    public void freerideButtonClicked() {
    	Log.i(TAG, "freerideButtonClicked");
    	
    	DatabaseInstance.PARK_ID = 46;
    	TabGroupActivity parent = (TabGroupActivity)getParent();
    	parent.reloadAll();
    	
    	if (DatabaseInstance.tabHost != null) DatabaseInstance.tabHost.setCurrentTab(3);
    }
    
    public void funslopeButtonClicked() {
    	Log.i(TAG, "funslopeButtonClicked");
    	
    	DatabaseInstance.PARK_ID = 44;
    	TabGroupActivity parent = (TabGroupActivity)getParent();
    	parent.reloadAll();
    	
    	if (DatabaseInstance.tabHost != null) DatabaseInstance.tabHost.setCurrentTab(3);
    }
    
    public void funareaButtonClicked() {
    	Log.i(TAG, "funareaButtonClicked");
    	
    	DatabaseInstance.PARK_ID = 22;
    	TabGroupActivity parent = (TabGroupActivity)getParent();
    	parent.reloadAll();
    	
    	if (DatabaseInstance.tabHost != null) DatabaseInstance.tabHost.setCurrentTab(3);
    }
}
