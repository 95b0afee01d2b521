/*
 * Tab host whose screen stack starts with ShowroomActivity, pushed under the id ShowroomActivity
 * right after the base setup creates the id list.
 */
package com.velvimex.userapp.serfausfissladis.tabhost;

import android.content.Intent;
import android.os.Bundle;

import com.velvimex.userapp.serfausfissladis.ShowroomActivity;

public class InfoTabActivityGroup extends TabGroupActivity{
    
    
    @Override
    public void onCreate(Bundle icicle) {
      super.onCreate(icicle);
      this.startChildActivity("ShowroomActivity", new Intent(this,
          ShowroomActivity.class));
  }
}
