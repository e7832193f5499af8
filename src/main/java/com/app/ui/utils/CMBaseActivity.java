/*
 * Base activity that passes back presses and key presses to the top fragment of the shared
 * FragmentStack, puts the window into immersive full-screen mode, and re-posts activity results on
 * the EventBus. onCreate stores the new instance in the static companion holder, attaches it to
 * FragmentStack, then listens for back-stack changes. When the back stack shrinks, the fragment
 * now on top and the one beneath it are told they are ready again. The full-screen flags are
 * applied again on every onStart and onResume.
 */
package com.app.ui.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.CMFragmentManagerHelper;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 封装Activity，activity最小单元，把返回键和按键事件交给当前fragment处理，并设置沉浸式状态栏
 */
public class CMBaseActivity extends AppCompatActivity {
    /**
     * Static holder shared by all instances; onCreate stores each new activity in it as both
     * activity and context, so it holds the most recently created one.
     */
    public static final ActivityHolder companion = new ActivityHolder(null);
    /**
     * Back-stack size seen at the last change, compared with the new size to detect pops.
     */
    private int backStackCount;
    /**
     * Points at the process-wide FragmentStack singleton, not at a stack owned by this activity.
     */
    private final FragmentStack fragmentStack = FragmentStack.INSTANCE;
    /**
     * Set by initImmersionBar and read through getImmersionBar, which throws while this is still
     * null.
     */
    public ImmersionBar immersionBar;
    /**
     * Backing delegates for the holder's activity and context properties; being static, each keeps
     * one value for the whole process.
     */
    private static final WeakReferenceDelegate<CMBaseActivity> activityProperty = new WeakReferenceDelegate<>();
    private static final WeakReferenceDelegate<CMBaseActivity> contextProperty = new WeakReferenceDelegate<>();

    public static final class ActivityHolder {
        /**
         * Index 0 describes the activity property and index 1 the context property; the getters
         * and setters pass the matching entry to the delegate.
         */
        static final KProperty<Object>[] delegatedProperties;

        static {
            KProperty[] properties = new KProperty[2];
            MutablePropertyReference1Impl activityProp = new MutablePropertyReference1Impl(ActivityHolder.class, "activity", "getActivity()Lcom/mm/pp/vv/ui/utils/CMBaseActivity;", 0);
            Reflection.mutableProperty1(activityProp);
            properties[0] = activityProp;
            MutablePropertyReference1Impl contextProp = new MutablePropertyReference1Impl(ActivityHolder.class, "context", "getContext()Lcom/mm/pp/vv/ui/utils/CMBaseActivity;", 0);
            Reflection.mutableProperty1(contextProp);
            properties[1] = contextProp;
            delegatedProperties = properties;
        }

        private ActivityHolder() {
        }

        public ActivityHolder(DefaultConstructorMarker marker) {
            this();
        }

        public final CMBaseActivity getContext() {
            return (CMBaseActivity) getContextProperty().getValue(this, delegatedProperties[1]);
        }

        public final void setContext(CMBaseActivity cMBaseActivity) {
            getContextProperty().setValue(this, delegatedProperties[1], cMBaseActivity);
        }

        public final CMBaseActivity getActivity() {
            return (CMBaseActivity) getActivityProperty().getValue(this, delegatedProperties[0]);
        }

        public final void setActivity(CMBaseActivity cMBaseActivity) {
            getActivityProperty().setValue(this, delegatedProperties[0], cMBaseActivity);
        }
    }

    /**
     * Any exception from the window calls is swallowed, so a failure here cannot stop the activity
     * from starting or resuming.
     */
    private final void applyFullScreen() {
        try {
            if (isFullScreenEnabled()) {
                StatusBarUtils statusBarUtils = StatusBarUtils.INSTANCE;
                statusBarUtils.setTransparentStatusBar(this);
                statusBarUtils.applyFallbackUiFlags(this);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                View decorView = getWindow().getDecorView();
                // Hides the navigation and status bars, lays content out behind them and uses
                // sticky immersive mode, so bars swiped into view hide again by themselves.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Runs on every back-stack change. Example: 3 entries becoming 2 is a pop, so the fragment now
     * on top and the one beneath it get onReady; 2 becoming 3 is a push and only updates the
     * stored count.
     */
    private static final void updateBackStackCount(CMBaseActivity cMBaseActivity) {
        if (cMBaseActivity.getSupportFragmentManager().getBackStackEntryCount() < cMBaseActivity.backStackCount) {
            FragmentStack fragmentStack = FragmentStack.INSTANCE;
            CMBaseFragment topFragment = fragmentStack.getTopFragment();
            if (topFragment != null) {
                topFragment.onReady();
            }
            CMBaseFragment previousFragment = fragmentStack.getPreviousFragment(topFragment);
            if (previousFragment != null) {
                previousFragment.onReady();
            }
        }
        // Stored after the comparison so the next change is measured against this size.
        cMBaseActivity.backStackCount = cMBaseActivity.getSupportFragmentManager().getBackStackEntryCount();
    }

    public static final WeakReferenceDelegate getActivityProperty() {
        return activityProperty;
    }

    public static final WeakReferenceDelegate getContextProperty() {
        return contextProperty;
    }

    public CMBaseActivity() {
        new LinkedHashMap<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are re-posted as events after super, so listeners other than this activity can
        // receive them.
        EventBus.INSTANCE.post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    /**
     * With no top fragment nothing happens and super is not called, so the press is dropped; a
     * fragment returning true has consumed it, and false goes back one level through
     * FragmentStack.navigateBack.
     */
    @Override
    public void onBackPressed() {
        Boolean handled;
        CMBaseFragment topFragment = this.fragmentStack.getTopFragment();
        if (topFragment == null) {
            handled = null;
        } else {
            handled = topFragment.onBackPressed();
        }
        if (handled != null) {
            if (!handled) {
                this.fragmentStack.navigateBack();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreenEnabled()) {
            initImmersionBar(false);
        }
        companion.setActivity(this);
        companion.setContext(this);
        this.fragmentStack.attach(this);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged() {
                updateBackStackCount(CMBaseActivity.this);
            }
        });
    }

    /**
     * The top fragment gets the first chance; the default handling runs only when there is no top
     * fragment or it returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Boolean handled;
        CMBaseFragment topFragment = this.fragmentStack.getTopFragment();
        if (topFragment == null) {
            handled = null;
        } else {
            handled = topFragment.onKeyDown(keyCode, event);
        }
        if (handled != null) {
            if (handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // launching intent.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.INSTANCE.log("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyFullScreen();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Lets the shared FragmentStack resume its fragments once the fragment manager has resumed
        // its own.
        FragmentStack.INSTANCE.resumeFragments();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.INSTANCE.log("onSaveInstanceState");
        // Called after super has saved state, so the helper acts on the fragment manager in its
        // saved condition; the persistable overload and onStop make the same call.
        CMFragmentManagerHelper.INSTANCE.noteStateNotSaved(getSupportFragmentManager());
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        CMFragmentManagerHelper.INSTANCE.noteStateNotSaved(getSupportFragmentManager());
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyFullScreen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.INSTANCE.log("onStop");
        CMFragmentManagerHelper.INSTANCE.noteStateNotSaved(getSupportFragmentManager());
    }

    /**
     * onCreate calls this with false, asking for light status-bar text; the status bar is
     * transparent and the navigation bar a fixed light grey. Must run before getImmersionBar is
     * read.
     */
    public final void initImmersionBar(boolean isDarkText) {
        setImmersionBar(ImmersionBar.with(this));
        ImmersionBar bar = getImmersionBar();
        bar.statusBarDarkFont(isDarkText, 0.3f);
        bar.statusBarColor(android.R.color.transparent);
        bar.navigationBarColor("#F7F7F7");
        bar.init();
    }

    public final ImmersionBar getImmersionBar() {
        ImmersionBar bar = this.immersionBar;
        if (bar != null) {
            return bar;
        }
        // Throws UninitializedPropertyAccessException while the bar is unset; the throw null line
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("immersionBar");
        throw null;
    }

    public final void setImmersionBar(ImmersionBar immersionBar) {
        this.immersionBar = immersionBar;
    }

    /**
     * Final and constant true, so onCreate always builds the immersion bar and applyFullScreen
     * always applies its flags.
     */
    protected final boolean isFullScreenEnabled() {
        return true;
    }

    public final FragmentStack getFragmentStack() {
        return this.fragmentStack;
    }
}
