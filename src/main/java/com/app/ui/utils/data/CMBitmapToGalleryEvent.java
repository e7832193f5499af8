/*
 * Sends and receives Uri values on a LiveEventBus channel named by this class's simple name, so
 * values posted reach the observers registered through observe, bound to their LifecycleOwner.
 */
package com.app.ui.utils.data;

import android.net.Uri;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

@Keep
public class CMBitmapToGalleryEvent {
	public static void observe(LifecycleOwner lifecycleOwner, Observer<Uri> observer) {
		LiveEventBus.get(CMBitmapToGalleryEvent.class.getSimpleName(), Uri.class)
				.observe(lifecycleOwner, observer);
	}

	public static void postValue(Uri uri) {
		LiveEventBus.get(CMBitmapToGalleryEvent.class.getSimpleName(), Uri.class)
				.post(uri);
	}
}
