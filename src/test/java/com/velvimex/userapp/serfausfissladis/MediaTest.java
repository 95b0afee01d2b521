/*
 * Walks the media tab from its category list into a gallery grid of thumbnails, then into the
 * swipe viewer, checking image widths to tell which picture and which sample size were loaded. A
 * second test starts the gallery directly with category JSON that has no id.
 */
package com.velvimex.userapp.serfausfissladis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MediaTest extends AppTestCase {
	@Test
	public void galleryOfCategoryAndSwipeThroughImages() {
		Activity media = openTab(2);
		assertEquals("Kickers", row(media, 0));
		assertEquals("Rails", row(media, 1));
		ListView list = (ListView)media.findViewById(R.id.list_view);
		list.performItemClick(null, 0, 0);
		
		GalleryActivity gallery = startNext(GalleryActivity.class);
		GridView grid = (GridView)gallery.findViewById(R.id.gallery_gridview);
		assertEquals(3, grid.getCount());
		assertEquals(3, grid.getChildCount());
		// Thumbnails of a.png, b.png and c.png, 40, 48 and 56 pixels wide, sampled by 4.
		for (int i = 0; i < 3; i++) {
			// Integer division gives expected widths of 10, 12 and 14 for items 0, 1 and 2.
			assertEquals((40 + 8 * i) / 4, imageWidth((ImageView)((LinearLayout)grid.getChildAt(i)).getChildAt(0)));
		}
		
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		SwipeImageActivity swipe = startNext(SwipeImageActivity.class);
		ImageView image = (ImageView)swipe.findViewById(R.id.image_view);
		// Item 1 is b.png, 48 pixels wide; the full view samples by 2, so 24.
		assertEquals(48 / 2, imageWidth(image));
		
		flingLeft(swipe);
		assertEquals(56 / 2, imageWidth(image));
		// c.png is the last item: another fling stays there.
		image.setImageDrawable(null);
		flingLeft(swipe);
		assertNull(image.getDrawable());
	}
	
	/**
	 * Sends a down at x 300, a move to 200 and an up at 100 within 20 ms, a right-to-left swipe
	 * that the viewer is expected to read as the next image.
	 */
	private static void flingLeft(Activity activity) {
		long time = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 100, 0));
		activity.onTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
		activity.onTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100, 100, 0));
		idle();
	}
	
	@Test
	public void galleryWithoutIdStaysEmpty() {
		// The category JSON carries only a name and no id, so no gallery request can be made, and
		// the grid never gets an adapter.
		Intent intent = new Intent().putExtra("gallery", "{\"sca_name\": \"Kickers\"}");
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
		idle();
		assertNull(((GridView)gallery.findViewById(R.id.gallery_gridview)).getAdapter());
	}
}
