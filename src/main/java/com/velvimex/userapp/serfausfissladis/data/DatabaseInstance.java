package com.velvimex.userapp.serfausfissladis.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.facebook.android.Facebook;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's shared state: the chosen park, the downloaded feeds and the flags that tell which
 * of them parsed.
 */
public class DatabaseInstance {
	public static int PARK_ID = 36;
	public static String BASE_IMAGE_URL = "";
	
	public static TabHost tabHost;
	public static Uri uri;
	public static Facebook facebook = new Facebook("");
	
	public static JSONObject park;
	public static JSONObject weather;
	public static JSONObject showroom;
	public static JSONObject userData;
	
	public static JSONArray obstacles;
	public static JSONArray parkAreas;
	public static JSONArray news;
	public static JSONArray galleries;
	public static JSONArray podcasts;
	
	public static boolean didParsePark = false;
	public static boolean didParseObstacles = false;
	public static boolean didParseNews = false;
	public static boolean didParseWeather = false;
	public static boolean didParseGalleries = false;
	public static boolean didParsePodcasts = false;
	public static boolean didParseShowroom = false;
	
	// Thumbnails by image path; filled from the loading threads, cleared by the gallery.
	public static Map<String, Bitmap> galleryImageCache = new ConcurrentHashMap<String, Bitmap>();
	
	/**
	 * Releases the drawables, WebViews and child views under the view with the given id.
	 */
	public static void unbindReferences(Activity activity, int viewId) {
		View view = activity.findViewById(viewId);
		if (view != null) unbindViewReferences(view);
	}
	
	private static void unbindViewReferences(View view) {
		if (view.getBackground() != null) view.getBackground().setCallback(null);
		if (view instanceof ImageView) ((ImageView)view).setImageDrawable(null);
		if (view instanceof WebView) ((WebView)view).destroy();
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup)view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				unbindViewReferences(viewGroup.getChildAt(i));
			}
			// An AdapterView keeps its children: removeAllViews throws there.
			if (!(view instanceof AdapterView)) viewGroup.removeAllViews();
		}
	}
	
	public static void logHeap(Class<?> clazz) {
		Runtime runtime = Runtime.getRuntime();
		Log.d("DatabaseInstance", clazz.getSimpleName() + ": native heap " + Debug.getNativeHeapAllocatedSize() / 1024
				+ " KB, memory " + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + " of " + runtime.maxMemory() / 1024 + " KB");
	}
}
