package com.velvimex.userapp.serfausfissladis;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's set-up: Robolectric's own shadows of the tab classes, getParent and finish are fakes, so
 * these put the framework's real code back; the SDK sandbox check fails under Robolectric.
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
	
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false, minSdk = 34)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
