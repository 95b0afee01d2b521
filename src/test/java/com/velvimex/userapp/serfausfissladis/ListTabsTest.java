/*
 * Checks that the news tab (index 1) and the status tab (index 3) list rows built from the served
 * park data, each row being a title line and a detail line. It also checks that the status tab
 * follows a reload.
 */
package com.velvimex.userapp.serfausfissladis;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import org.junit.Test;

public class ListTabsTest extends AppTestCase {
	@Test
	public void newsTabListsParkNews() {
		Activity news = openTab(1);
		assertEquals("Season opening\nThe park opens on Saturday.", row(news, 0));
		assertEquals("New rail\nA rainbow rail stands at the top.", row(news, 1));
	}
	
	@Test
	public void statusTabListsObstaclesWithAreasAndFollowsReload() {
		Activity status = openTab(3);
		assertEquals("Big Kicker\nopen - Jumps", row(status, 0));
		assertEquals("Rainbow Rail\nclosed - Jibs", row(status, 1));
		
		// Switching `PARK_ID` and calling `reloadAll` refreshes the status activity that is
		// already open, so the same activity shows park 46's obstacles after `idle()`.
		DatabaseInstance.PARK_ID = 46;
		group().reloadAll();
		idle();
		assertEquals("North Face\navalanche warning - Backcountry", row(status, 0));
	}
}
