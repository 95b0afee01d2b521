/*
 * Keeps a stack of child screens inside one tab, using the LocalActivityManager so screens open
 * and close without leaving the tab, and runs the app's JSON downloads. idList holds the ids of
 * started children in start order, the last one being shown; startChildActivity pushes, while
 * finishFromChild and goToFirstOne pop and restart whichever child is then on top. Back is
 * consumed on key down and acted on at key up, closing only the top child. Each download task
 * posts an app_action query through JSONClient, stores the result in static DatabaseInstance
 * fields with a didParse flag, and all but the podcast task can broadcast a named completion
 * intent.
 */
package com.velvimex.userapp.serfausfissladis.tabhost;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.velvimex.userapp.serfausfissladis.ImageUploadActivity;
import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;
import com.velvimex.userapp.serfausfissladis.utilities.JSONClient;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TabGroupActivity extends ActivityGroup {

    private final static String TAG = "TabGroupActivity";
    /**
     * Ids of started children in start order; the last entry is the screen shown and entry 0 is
     * the tab's first screen.
     */
    private ArrayList<String> idList;
    /**
     * Set by a back key down and cleared by onBackPressed, so only a back press whose key down
     * reached this group closes a child.
     */
    private boolean isFromInside ;
    
    
    public TabGroupActivity()
    {
        super();
        isFromInside = false;
    }
    

    
    // Sets up the list of child activity ids on first creation.
    @Override
    public void onCreate(Bundle icicle){
        super.onCreate(icicle);  
     
        // Created only if absent, so every later push and pop works on one list; subclasses must
        // call this before startChildActivity.
        if (idList == null){
            idList = new ArrayList<String>();
        } 
		
    }
    
	//This method gets called when a child activity finishes; shows the previous child or closes the group
	public void finishFromChild(Activity child) {
		
		LocalActivityManager manager = getLocalActivityManager();
		// Index of the top child; with one or no child open (index below 1) the whole group
		// finishes instead of popping.
		int index = idList.size()-1;
		if(index < 1) {
			finish();
		} else {
			// Example: ids [A, B, C] give index 2; C is destroyed and removed, then B is restarted
			// with its own earlier intent and shown.
			manager.destroyActivity(idList.get(index), true);
			idList.remove(index);
			index--;
			String lastId = idList.get(index);
			Intent lastIntent = manager.getActivity(lastId).getIntent();
			Window newWindow = manager.startActivity(lastId, lastIntent);
			setContentView(newWindow.getDecorView());
		}
    }
	
	//start another Activity in its ActivityGroup and override the current Activity page
    public void startChildActivity(String id, Intent intent) {
		// CLEAR_TOP is added to the caller's intent, and the id is appended even if it is already
		// in the list, as with a second ImageUploadActivity push.
		final Window window = getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		// A null window means nothing was started, so the list and the shown view stay as they
		// were.
		if (window != null) {
			idList.add(id);
			setContentView(window.getDecorView());	
		} else {
			Log.i(TAG, "could not start child for id " + id + " with intent: " + intent.getClass().getName());
		}
	}
    
    //override the current Activity page by startActivity(intent), but always destroy the former but the first class
    public void goToFirstOne(){
    	
		LocalActivityManager manager = getLocalActivityManager();
		// Needs at least one child, since entry 0 is read after the loop; example: [A, B, C]
		// destroys C then B, leaving [A], and restarts A.
		int index = idList.size()-1;
		
			// Walks downward so each removal by index leaves the lower indexes unchanged.
			for(int i=index; i>=1; i--){			
				manager.destroyActivity(idList.get(i), true);
				idList.remove(i);
			}
			
			String lastId = idList.get(0);
			Intent lastIntent = manager.getActivity(lastId).getIntent();
			Window newWindow = manager.startActivity(lastId, lastIntent);
			setContentView(newWindow.getDecorView());
		
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	boolean anEvent;
		
    	// Back is swallowed on key down and only flagged; the action waits for key up.
    	if(keyCode  == KeyEvent.KEYCODE_BACK){
		
    		isFromInside = true;
    		anEvent = true;
    	
    	} else {
			    	
    		anEvent = super.onKeyDown(keyCode, event);
		
    	}
		return anEvent;
		}
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	
    	boolean anEvent;
		
    	// Back on key up runs onBackPressed, which acts only if the matching key down set the
    	// flag.
    	if(keyCode  == KeyEvent.KEYCODE_BACK){
		
    		onBackPressed();
    		anEvent = true;
    	
    	} else {
			    	
    		anEvent = super.onKeyUp(keyCode, event);
		
    	}
		return anEvent;
	}
    
    @Override
    public void onBackPressed() {
       
    	
    	if(isFromInside){
    		isFromInside = false;
    		int length = idList.size();
    		
    		if (length > 1) {
    			// Finishing a child of an ActivityGroup leads the framework to call
    			// finishFromChild, which pops it and shows the one below; with a single child back
    			// does nothing.
    			Activity current = getLocalActivityManager().getActivity(idList.get(length -1));
    			current.finish();
    		} 
    	}
    }
    
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if(requestCode == CAPTURE_IMAGE_RETURN_CODE && resultCode == RESULT_OK){
			
			// A camera result is located through DatabaseInstance.uri rather than the returned
			// intent, and nothing opens when that field is null.
			if(DatabaseInstance.uri != null){
								
				// add the captured file to the media library
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, DatabaseInstance.uri));
				
				// hand the captured image to the upload screen
				Intent uploadIntent = new Intent(this, ImageUploadActivity.class);
				uploadIntent.putExtra("uri", DatabaseInstance.uri);
				uploadIntent.putExtra("isLibrary", false);
				this.startChildActivity("ImageUploadActivity", uploadIntent);
				
			}
			
		} else if(requestCode == SELECT_IMAGE_RETURN_CODE && resultCode == RESULT_OK){
			// For a library pick the image location comes from the returned intent's data.
			Uri uri = intent.getData();					
			
			// hand the selected image to the upload screen
			Intent uploadIntent = new Intent(this, ImageUploadActivity.class);
			uploadIntent.putExtra("uri", uri);
			uploadIntent.putExtra("isLibrary", true);
			this.startChildActivity("ImageUploadActivity", uploadIntent);
		}
		
		// Runs for every result, including the image codes, so Facebook login results are handled
		// whichever branch ran.
		DatabaseInstance.facebook.authorizeCallback(requestCode, resultCode, intent);
	}
    
    //########################    CAMERA/LIBRARY IMAGE UPLOADS     ####################################
	
	public static final int CAPTURE_IMAGE_RETURN_CODE = 1;
	/**
	 * Request codes compared against requestCode in onActivityResult, telling camera captures (1)
	 * from library picks (2).
	 */
	public static final int SELECT_IMAGE_RETURN_CODE = 2;
    
    
  //  ***************************************		download methods      ********************************************************   
    
    public void downloadShowroomJSON()
	{
		
		new DownloadShowroomJSON().execute();

	}
	
	/**
	 * params is appended as is to the showroom query string; the task turns null into an empty
	 * string.
	 */
	public void downloadShowroomJSON(String params)
	{
		new DownloadShowroomJSON(params).execute();

	}
	
	/**
	 * Starts six downloads that finish independently in no set order; each sets only its own
	 * DatabaseInstance fields and flag.
	 */
	public void reloadAllButShowroom()
	{
		new DownloadParkInfoJSON().execute();
		new DownloadParkStatusJSON().execute();
		new DownloadNewsJSON().execute();
		new DownloadWeatherJSON().execute();
		new DownloadGalleriesJSON().execute();
		new DownloadPodcastsJSON().execute();
	}
	
	/**
	 * The same six downloads plus the showroom one, which also shows a blocking progress dialog.
	 */
	public void reloadAll()
	{
		new DownloadParkInfoJSON().execute();
		new DownloadParkStatusJSON().execute();
		new DownloadNewsJSON().execute();
		new DownloadWeatherJSON().execute();
		new DownloadGalleriesJSON().execute();
		new DownloadPodcastsJSON().execute();
		new DownloadShowroomJSON().execute();
	}
	
	
	
	class DownloadShowroomJSON extends AsyncTask<Void, Void, JSONObject>
	{
		/**
		 * Spinner shown for the whole request; it cannot be cancelled, so the user waits until
		 * onPostExecute dismisses it.
		 */
		ProgressDialog pd;
		
		private String url;
		private SharedPreferences preferences;
		
		public DownloadShowroomJSON()
		{
			url = "";
			preferences = PreferenceManager.getDefaultSharedPreferences(TabGroupActivity.this);
		}
		
		public DownloadShowroomJSON(String url)
		{
			if(url == null)
				this.url = "";
			else
				this.url = url;
			
			preferences = PreferenceManager.getDefaultSharedPreferences(TabGroupActivity.this);

		}
		
		
		protected void onPreExecute()
    	{
			pd = new ProgressDialog(TabGroupActivity.this);
			pd.setCancelable(false);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setTitle("Loading...");
			pd.setMessage("Please wait...");
			pd.show();
    	}
		
		@Override
		protected JSONObject doInBackground(Void... arg0) {
			// Cleared before the request so readers see the showroom as not ready until
			// onPostExecute sets it again.
			DatabaseInstance.didParseShowroom = false;
			
			// Example: with url "&x=1" the query becomes "&app_action=showroom_overview&x=1".
			JSONObject json = JSONClient.sendHttpPost("&app_action=showroom_overview" + url);

			return json;
		}
		
		@Override
    	 protected void onPostExecute(JSONObject result)
    	{
			Log.i("JSON Download", "showroom complete");
    		// Dismiss the progress dialog
    		pd.dismiss();
    		
    		// Stored even when null, replacing any earlier showroom.
    		DatabaseInstance.showroom = result;
			
			if (result != null) {
				
				try {
					
					// A missing user_data throws, which drops the saved userData and gridPosition;
					// the showroom still counts as parsed and is broadcast.
					DatabaseInstance.userData = result.getJSONObject("user_data");					
					preferences.edit().putString("userData", DatabaseInstance.userData.toString()).commit();
					
				} catch (JSONException ex) {
					Logger.getLogger(TabGroupActivity.class.getName()).log(Level.SEVERE, null, ex);
					
					preferences.edit().remove("userData").remove("gridPosition").commit();
    				DatabaseInstance.userData = null;
				}
				
				DatabaseInstance.didParseShowroom = true;
				Intent intent = new Intent("showroomComplete");
				sendBroadcast(intent);
			} else {
				
				// A failed request clears the saved user data and sends no showroomComplete.
				preferences.edit().remove("userData").remove("gridPosition").commit();
				DatabaseInstance.userData = null;
			}
    	}
		
	}
	
	//****************************************************************************************** 
	
	
	class DownloadParkInfoJSON extends AsyncTask<Void, Void, JSONObject>
	{
		
		
		
		@Override
		protected JSONObject doInBackground(Void... arg0) {
			// Cleared first; it becomes true only if both park and image_path parse.
			DatabaseInstance.didParsePark = false;
			
			JSONObject json = JSONClient.sendHttpPost("&app_action=info");

			return json;
		}
		
		@Override
    	 protected void onPostExecute(JSONObject result)
    	{
			Log.i("JSON Download", "park info complete");
    		
    		
    		
			if(result != null && result.has("park")) {
				try {
					DatabaseInstance.park = result.getJSONObject("park");
					// If image_path is missing, park is already replaced but the flag stays false
					// and no parkComplete is sent.
					DatabaseInstance.BASE_IMAGE_URL = result.getString("image_path");
					DatabaseInstance.didParsePark = true;
					Intent intent = new Intent("parkComplete");
	    			sendBroadcast(intent);
				
				} catch (JSONException ex) {
					Logger.getLogger(UserAppTabWidget.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
    	}
		
	}
	
	class DownloadParkStatusJSON extends AsyncTask<Void, Void, JSONObject>
	{
		
		
		
		@Override
		protected JSONObject doInBackground(Void... arg0) {
			DatabaseInstance.didParseObstacles = false;
			
			JSONObject json = JSONClient.sendHttpPost("&app_action=status");

			return json;
		}
		
		@Override
    	 protected void onPostExecute(JSONObject result)
    	{
			Log.i("JSON Download", "park status complete");
    		
    		
    		
			if(result != null && result.has("park")) {
				try {
					JSONObject park = result.getJSONObject("park");
					// Without obstacle_list, obstacles becomes null and the flag stays false, yet
					// obstaclesComplete is still sent; park_types is read only alongside
					// obstacle_list and otherwise keeps its old value.
					if(park.has("obstacle_list"))
					{
						DatabaseInstance.obstacles = park.getJSONArray("obstacle_list");
						// A missing image_path throws here after obstacles is set, skipping both
						// the flag and the broadcast.
						DatabaseInstance.BASE_IMAGE_URL = result.getString("image_path");
						DatabaseInstance.didParseObstacles = true;
						
						if(park.has("park_types")) {
			    			DatabaseInstance.parkAreas = park.getJSONArray("park_types");
			    		}
					}
					else
						DatabaseInstance.obstacles = null;
					
					Intent intent = new Intent("obstaclesComplete");
	    			sendBroadcast(intent);
					
					
				} catch (JSONException ex) {
					Logger.getLogger(UserAppTabWidget.class.getName()).log(Level.SEVERE, null, ex);
				}
				
			}
    	}
		
	}
	
	class DownloadNewsJSON extends AsyncTask<Void, Void, JSONObject> {

		
		@Override
		protected JSONObject doInBackground(Void... arg0) {
			// News is cleared before the request, so after any failure it stays null.
			DatabaseInstance.didParseNews = false;
			DatabaseInstance.news = null;
			JSONObject json = JSONClient.sendHttpPost("&app_action=news");

			return json;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			Log.i("JSON Download", "news complete");
			if (result != null && result.has("news")) {
				try {
				
					DatabaseInstance.news = result.getJSONArray("news");
					DatabaseInstance.didParseNews = true;
				} catch (JSONException ex) {
					Logger.getLogger(UserAppTabWidget.class.getName()).log(Level.SEVERE, null, ex);
				}				

			}
			// Sent on success and failure alike; receivers tell them apart by didParseNews.
			Intent intent = new Intent("newsComplete");
			sendBroadcast(intent);
		}
		
	}
	
	class DownloadWeatherJSON extends AsyncTask<Void, Void, JSONObject>
	{
		
		
		
		@Override
		protected JSONObject doInBackground(Void... arg0) {
			DatabaseInstance.didParseWeather = false;
			
			JSONObject json = JSONClient.sendHttpPost("&app_action=weather");

			return json;
		}
		
		@Override
    	 protected void onPostExecute(JSONObject result)
    	{
			Log.i("JSON Download", "weather complete");
    		
    		
    		
			// On failure weather keeps its previous value and no weatherComplete is sent.
			if(result != null && result.has("weather")) {
				try {
					DatabaseInstance.weather = result.getJSONObject("weather");
					DatabaseInstance.didParseWeather = true;
					Intent intent = new Intent("weatherComplete");
	    			sendBroadcast(intent);
				} catch (JSONException ex) {
					Logger.getLogger(UserAppTabWidget.class.getName()).log(Level.SEVERE, null, ex);
				}
				
			}
    	}
		
	}
	
	class DownloadGalleriesJSON extends AsyncTask<Void, Void, JSONObject> {

		
		@Override
		protected JSONObject doInBackground(Void... arg0) {
			DatabaseInstance.didParseGalleries = false;
			// Cleared before the request, so after any failure galleries stays null.
			DatabaseInstance.galleries = null;
			JSONObject json = JSONClient.sendHttpPost("&app_action=galleries");

			return json;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			Log.i("JSON Download", "galleries complete");
			if (result != null && result.has("galleries")) {
				try {
				
					DatabaseInstance.galleries = result.getJSONArray("galleries");
					DatabaseInstance.didParseGalleries = true;
				} catch (JSONException ex) {
					Logger.getLogger(UserAppTabWidget.class.getName()).log(Level.SEVERE, null, ex);
				}				

			}
			// Sent on success and failure alike; receivers tell them apart by didParseGalleries.
			Intent intent = new Intent("galleriesComplete");
			sendBroadcast(intent);
		}
		
	}
	
	class DownloadPodcastsJSON extends AsyncTask<Void, Void, JSONObject> {

		
		@Override
		protected JSONObject doInBackground(Void... arg0) {
			DatabaseInstance.didParsePodcasts = false;
			// Cleared before the request, so after any failure podcasts stays null.
			DatabaseInstance.podcasts = null;
			JSONObject json = JSONClient.sendHttpPost("&app_action=podcasts");

			return json;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			Log.i("JSON Download", "podcasts complete");
			// No completion broadcast follows, so only didParsePodcasts and podcasts show the
			// outcome.
			if (result != null && result.has("podcasts")) {
				try {
				
					DatabaseInstance.podcasts = result.getJSONArray("podcasts");
					DatabaseInstance.didParsePodcasts = true;
				} catch (JSONException ex) {
					Logger.getLogger(UserAppTabWidget.class.getName()).log(Level.SEVERE, null, ex);
				}				

			}
			
		}
		
	}

}
