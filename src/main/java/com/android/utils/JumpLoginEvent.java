/*
 * Carries an int login type over a LiveEventBus channel keyed by this class's simple name;
 * postValue broadcasts it and observe delivers it to a lifecycle-bound observer.
 */
package com.android.utils;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

@Keep
public class JumpLoginEvent {

    public static void observe(LifecycleOwner owner, Observer<Integer> observer) {
        LiveEventBus.get(JumpLoginEvent.class.getSimpleName(),int.class).observe(owner,observer);

    }

    public static void postValue(int loginType) {
        LiveEventBus.get(JumpLoginEvent.class.getSimpleName(),int.class).post(loginType);
    }
}
