/*
 * Adapts a list of image JSON objects for a grid. Each cell is inflated from gallery_item, and an
 * AsyncBitmapTask loads the thumbnail into the cell's first child. getItem hands back the
 * JSONObject itself, which ShowroomActivity reads media_path from on a tap.
 */
package com.velvimex.userapp.serfausfissladis.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvimex.userapp.serfausfissladis.R;
import com.velvimex.userapp.serfausfissladis.utilities.AsyncBitmapTask;

import java.util.List;

import org.json.JSONObject;

/**
 * Grid cells for a list of images: a LinearLayout whose child 0 is the thumbnail of the item's
 * media_path.
 */
public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private List<JSONObject> images;
	
	public GalleryAdapter(Context context, List<JSONObject> images) {
		this.context = context;
		this.images = images;
	}
	
	public int getCount() {
		return images.size();
	}
	
	public Object getItem(int position) {
		return images.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so each call inflates a fresh cell and starts a new load.
		// Because the cache flag is "1", repeat loads of a path are served from galleryImageCache.
		LinearLayout cell = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
		
		AsyncBitmapTask asyncBitmapTask = new AsyncBitmapTask((ImageView)cell.getChildAt(0));
		// "1" caches the bitmap by path. "4" is the sample size, decoding at a quarter of the
		// width and height, so an 800x600 image becomes 200x150.
		asyncBitmapTask.execute(images.get(position).optString("media_path"), "1", "4");
		
		return cell;
	}
}
