/*
 * A static consume method that accepts any object, including null, and does nothing with it.
 */
package com.android.network.tools;

public final class ObjectSink {
    public static final void consume(Object obj) {
    }
}
