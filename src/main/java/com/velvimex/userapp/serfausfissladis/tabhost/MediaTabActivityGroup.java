/*
 * Tab host that opens MediaActivity as the first, bottom child of its screen stack when the tab is
 * created.
 */
package com.velvimex.userapp.serfausfissladis.tabhost;

import android.content.Intent;
import android.os.Bundle;

import com.velvimex.userapp.serfausfissladis.MediaActivity;

public class MediaTabActivityGroup extends TabGroupActivity {
    @Override
    public void onCreate(Bundle icicle) {
      super.onCreate(icicle);
      this.startChildActivity("MediaActivity", new Intent(this, MediaActivity.class));
  }
}
