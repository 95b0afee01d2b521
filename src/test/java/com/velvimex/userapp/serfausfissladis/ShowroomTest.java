/*
 * Tests of the showroom tab (index 4): opening a grid item full size, and uploading a picture
 * taken from the library or the camera. `pick` fakes the outside app's answer by writing d.png's
 * bytes where the showroom expects the picture and delivering the result to the tab's group. The
 * upload tests then read the stored picture back from the content server and compare it byte for
 * byte. JUnit makes a new instance for each test, so the file is read again each time.
 */
package com.velvimex.userapp.serfausfissladis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.ComponentCaller;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ShowroomTest extends AppTestCase {
	private final byte[] picture;
	
	public ShowroomTest() throws Exception {
		// The path is relative to the working directory, so these tests must run from the project
		// root.
		picture = Files.readAllBytes(Path.of("stubs/server/images/d.png"));
	}
	
	private int showroomSize() {
		return ((GridView)top().findViewById(R.id.gallery_gridview)).getCount();
	}
	
	// Taps the camera or library button and answers as the camera or the library would.
	private Activity pick(int button) throws Exception {
		top().findViewById(button).performClick();
		// Takes the intent the showroom started for a result, only to reuse its request code in
		// the answer.
		int requestCode = shadowOf((Activity)app).getNextStartedActivityForResult().requestCode;
		boolean camera = button == R.id.showroom_ib_camera;
		// The camera answers by filling the output file whose uri the app put in
		// `DatabaseInstance.uri`. The library answers with a file of its own, passed back in the
		// result intent's data.
		File file = camera ? new File(DatabaseInstance.uri.getPath()) : new File(app.getFilesDir(), "picked.png");
		Files.write(file.toPath(), picture);
		// The result comes back to the tab's group, as for any activity embedded under that id.
		ReflectionHelpers.callInstanceMethod(app, "dispatchActivityResult", from(String.class, "Info"), from(int.class, requestCode),
				from(int.class, Activity.RESULT_OK), from(Intent.class, camera ? null : new Intent().setData(Uri.fromFile(file))), from(ComponentCaller.class, null), from(String.class, null));
		idle();
		// Only the camera case must ask the media scanner to scan the new file; for the library
		// the first operand is true and the stream is not checked.
		assertTrue(!camera || shadowOf((Activity)app).getBroadcastIntents().stream().anyMatch(sent ->
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && DatabaseInstance.uri.equals(sent.getData())));
		assertTrue(top() instanceof ImageUploadActivity);
		return top();
	}
	
	@Test
	public void showroomOpensFullImage() {
		// The served showroom of the default park starts with two items.
		GridView grid = (GridView)openTab(4).findViewById(R.id.gallery_gridview);
		assertEquals(2, grid.getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// e.png, 72 pixels wide, sampled by 2.
		assertEquals(36, imageWidth((ImageView)startNext(ImageActivity.class).findViewById(R.id.image_view)));
	}
	
	@Test
	public void uploadFromLibraryAndCamera() throws Exception {
		openTab(4);
		for (int button : new int[] {R.id.showroom_ib_library, R.id.showroom_ib_camera}) {
			int size = showroomSize();
			pick(button).findViewById(R.id.upload_b_upload).performClick();
			idle();
			
			assertTrue(top() instanceof ShowroomActivity);
			// Each upload adds exactly one item, so the new item sits at index `size`, the former
			// count.
			assertEquals(size + 1, showroomSize());
			JSONArray showroom = DatabaseInstance.showroom.optJSONArray("showroom");
			// The media path is relative; prefixing `BASE_IMAGE_URL` fetches the stored picture
			// back from the server so its bytes can be compared.
			URL stored = new URL(DatabaseInstance.BASE_IMAGE_URL + showroom.optJSONObject(size).optString("media_path"));
			assertArrayEquals(picture, stored.openStream().readAllBytes());
		}
	}
	
	@Test
	public void failedUploadStaysWithMessage() throws Exception {
		openTab(4);
		Activity upload = pick(R.id.showroom_ib_library);
		// With the server stopped, the upload request cannot connect. The upload screen must stay
		// on top and show the failure instead of returning to the showroom.
		server.stop();
		upload.findViewById(R.id.upload_b_upload).performClick();
		idle();
		assertSame(upload, top());
		assertEquals("Upload failed", ((TextView)upload.findViewById(R.id.text_view)).getText().toString());
	}
}
