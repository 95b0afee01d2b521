/*
 * Tab host that starts ParkStatusActivity as its first child; super.onCreate must run first, since
 * it creates the id list the push uses.
 */
package com.velvimex.userapp.serfausfissladis.tabhost;

import android.content.Intent;
import android.os.Bundle;

import com.velvimex.userapp.serfausfissladis.ParkStatusActivity;

public class StatusTabActivityGroup extends TabGroupActivity{
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		startChildActivity("ParkStatusActivity", new Intent(this, ParkStatusActivity.class));
	}
}
