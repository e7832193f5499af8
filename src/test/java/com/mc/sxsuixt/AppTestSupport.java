package com.mc.sxsuixt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** What the tests share: waiting for the app's start-up thread, reading a screen's texts. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * ARouter is started on the app's init thread; the first navigation needs it. ARouter keeps
     * its state across the tests of one sandbox: it is pointed at this test's app.
     */
    public static void waitForRouter() throws InterruptedException {
        Class<?> router = ReflectionHelpers.loadClass(AppTestSupport.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter");
        // Polls at most 500 times at 10ms, about 5 s, then carries on without failing.
        for (int i = 0; i < 500 && !(Boolean) ReflectionHelpers.getStaticField(router, "hasInit"); i++) {
            Thread.sleep(10);
        }
        ReflectionHelpers.setStaticField(router, "mContext", RuntimeEnvironment.getApplication());
        // Runs the tasks already posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts back the value {@code key} had before a test set it ({@code old} null: none). */
    public static void restoreProperty(String key, String old) {
        if (old == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, old);
        }
    }

    /** The main screen as the splash opens it, with tab {@code tab} tapped (0 home, 1 discover, 2 me). */
    public static IndexActivity openTab(int tab) {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Lets the start-up transactions commit before the tap; the tab number is the button's
        // child position in the group.
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioGroup) index.findViewById(R.id.tab_group)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    /** The texts of the visible text views under {@code view}, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with all of its children, even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels do not shift positions in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The visible text view under {@code view} that shows exactly {@code text}. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Depth-first search returning the first exact match; null when no visible view shows the
        // text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
