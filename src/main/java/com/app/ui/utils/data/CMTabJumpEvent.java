/*
 * Carries a tab index over a LiveEventBus channel named by this class's simple name. Observers get
 * the values posted, within the lifecycle of their owner.
 */
package com.app.ui.utils.data;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

@Keep
public class CMTabJumpEvent {
	public static void observe(LifecycleOwner lifecycleOwner, Observer<Integer> observer) {
		LiveEventBus.get(CMTabJumpEvent.class.getSimpleName(), Integer.TYPE)
				.observe(lifecycleOwner, observer);
	}

	public static void postValue(int jump_to_index) {
		LiveEventBus.get(CMTabJumpEvent.class.getSimpleName(), Integer.TYPE).post(jump_to_index);
	}
}
