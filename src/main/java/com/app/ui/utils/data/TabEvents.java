package com.app.ui.utils.data;

import shared.event.core.EventBusHub;

public class TabEvents {
	/**
	 * The string keys here must match whatever subscribes to them.
	 */
	public static void postTabChange(int afterIndex) {
		EventBusHub.getChannel("tabChange", Integer.TYPE).post(afterIndex);
	}

	public static void postCannotChangeTab(int skipedIndex) {
		EventBusHub.getChannel("cannotChangeTab", Integer.TYPE).post(skipedIndex);
	}
}
