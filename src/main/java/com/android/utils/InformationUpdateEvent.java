package com.android.utils;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.android.model.CMInformationCollectionModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * New details of an information-collection entry: the list screen replaces the details of the
 * entries whose title matches.
 */
@Keep
public class InformationUpdateEvent {

    /**
     * Observers and posters must use the same key; both derive it from this class's simple name.
     */
    public static void observe(LifecycleOwner owner, Observer<CMInformationCollectionModel> observer) {
        LiveEventBus.get(InformationUpdateEvent.class.getSimpleName(), CMInformationCollectionModel.class).observe(owner, observer);
    }

    public static void postValue(CMInformationCollectionModel model) {
        LiveEventBus.get(InformationUpdateEvent.class.getSimpleName(), CMInformationCollectionModel.class).post(model);
    }
}
