// Stand-in for the Facebook sign-in SDK, a sign-in service that is not rebuilt here: only the
// members that the app calls, doing nothing.
package com.facebook.android;

import android.content.Intent;

public class Facebook {
	public Facebook(String appId) {
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}
}
