/*
 * Posts tab indices to two LiveEventBus channels named "tabChange" and "cannotChangeTab";
 * observers must use the same keys and the Integer type.
 */
package com.app.ui.utils.data;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class TabEvents {
	public static void postTabChange(int afterIndex) {
		LiveEventBus.get("tabChange", Integer.TYPE).post(afterIndex);
	}

	public static void postCannotChangeTab(int skipedIndex) {
		LiveEventBus.get("cannotChangeTab", Integer.TYPE).post(skipedIndex);
	}
}
