package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TabHost;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's set-up: Robolectric's own shadows of the tab classes, getParent and finish are
 * fakes, so these put the framework's real code back; the SDK sandbox check and the media scan
 * fail here.
 */
public class HostShadows {
	@Implements(Activity.class)
	public static class RealParent extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(realActivity, "mParent");
		}
		
		// An embedded activity hands its finish to its parent, as the framework does.
		@Implementation
		protected void finish() {
			if (getParent() != null) getParent().finishFromChild(realActivity);
			else super.finish();
		}
	}
	
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends RealParent {
	}
	
	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}
	
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}
	
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
	
	// No media provider runs here to scan a camera's output file: its file uri stays as it is.
	@Implements(MediaStore.class)
	public static class NoMediaScanner extends ShadowMediaStore {
		@Implementation
		protected static Uri scanFile(ContentResolver resolver, File file) {
			return null;
		}
	}
	
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false, minSdk = 34)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
