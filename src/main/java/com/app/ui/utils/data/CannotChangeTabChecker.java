/*
 * Reports whether a tab index is locked by reading the "cannotChangeTabIndex" entry from
 * SettingsStore's prefs on every call. A missing entry counts as an empty list, which allows every
 * index.
 */
package com.app.ui.utils.data;

import com.app.ui.utils.SettingsStore;

import java.util.ArrayList;

public final class CannotChangeTabChecker {
	public static final CannotChangeTabChecker instance = new CannotChangeTabChecker();

	private CannotChangeTabChecker() {
	}

	private final ArrayList<Integer> loadCannotChangeTabs() {
		Object stored = SettingsStore.INSTANCE.getPrefs().get("cannotChangeTabIndex");
		ArrayList tabs;
		if (stored == null) {
			tabs = new ArrayList();
		} else {
			// The stored value must be an ArrayList; any other type fails this cast.
			tabs = (ArrayList) stored;
		}

		return tabs;
	}

	public final boolean isCannotChangeTab(int index) {
		return this.loadCannotChangeTabs().contains(index);
	}
}
