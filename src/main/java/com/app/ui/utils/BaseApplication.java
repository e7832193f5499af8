/*
 * Application subclass that stores itself in a static holder as soon as a base context is
 * attached. On creation it starts a background thread that gives non-main processes their own
 * WebView data directory suffix and then installs crash handlers and initializes ARouter. The
 * holder reads and writes the Application through the shared appRef delegate, so other utilities
 * call accessor.getApp() after attachBaseContext.
 */
package com.app.ui.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseApplication extends Application {
    /**
     * Must not be read before attachBaseContext has stored the instance.
     */
    public static final AppHolder accessor = new AppHolder(null);


    /**
     * Runs on the background thread started in setupWebViewDataSuffix, not on the main thread.
     */
    private final void initApp() {
        installCrashHandlers();
        ARouter.init(accessor.getApp());
    }

    private final void installCrashHandlers() {
        // The posted runnable runs only after the main thread finishes its current message.
        new Handler(Looper.getMainLooper()).post(MainThreadRunnable.instance);
        Thread.UncaughtExceptionHandler mainThreadUEH = (thread, throwable) -> onUncaughtException(thread, throwable);
        // Replaces the process-wide default handler for every thread and keeps no reference to the
        // previous one, so uncaught exceptions end in onUncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(mainThreadUEH);
    }

    private static final void onUncaughtException(Thread thread, Throwable throwable) {
        // The crashing thread only posts; the message is logged later on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> logSubThreadCrash(throwable));
    }

    /** The main process's name: the app's package. */
    public static final String getMainProcessName() {
        return accessor.getApp().getPackageName();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        accessor.setApp(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("JiGuangWake","BaseApplication onCreate");
        // Returns immediately; WebView setup and initApp run on a new thread.
        setupWebViewDataSuffix();
    }

    /**
     * WebView区分不同进程的缓存数据赋后缀，ARouter除外
     */
    private final void setupWebViewDataSuffix() {
        new Thread() {
            @Override
            public void run() {
                // WebView.setDataDirectorySuffix exists only from API 28; below that the suffix is
                // skipped but initialization still runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String process = BaseApplication.this.getProcessName(android.os.Process.myPid());
                    // The main process keeps the default data directory; a null name (read
                    // failure) also gets no suffix.
                    if (!Intrinsics.areEqual(accessor.getMainProcessName(), process) && process != null) {
                        // The platform accepts a suffix only before the process first uses
                        // WebView, which is why this precedes initialization.
                        WebView.setDataDirectorySuffix(process);
                    }
                }
                BaseApplication.initialize(BaseApplication.this);
            }
        }.start();
    }

    private static final void loopMainThread() {
        // Looper.loop is restarted after each throwable and after any normal return, so this
        // method never returns.
        for(;;) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                Log.e("Crash[主线程]：", e.getMessage() == null ? "" : e.getMessage());
            }
        }
    }

    private static final void logSubThreadCrash(Throwable throwable) {
        try {
            String message = throwable.getMessage() == null ? "" : throwable.getMessage();
            Log.e("Crash[子线程]：", message);
        } catch (Throwable throwable2) {}
    }

    /**
     * The cmdline file has no line break, so readLine returns its whole content, including
     * trailing NUL bytes, which the trim below removes because NUL is below 32.
     */
    protected final String getProcessName(int pid) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // 去掉首尾空白及控制字符
                boolean startFound = false;
                int endIndex = processName.length() - 1;
                int startIndex = 0;
                // Trims characters <= ' ' from both ends: startIndex moves past leading ones, then
                // endIndex moves back; e.g. "  app" followed by two NULs (length 7) gives start 2
                // and end 4, so subSequence(2, 5) is "app", and an all-blank line yields "".
                while(startIndex <= endIndex) {
                    char currentChar = processName.charAt(!startFound ? startIndex : endIndex);
                    boolean trimmable = Intrinsics.compare(currentChar, 32) <= 0;
                    if (!startFound) {
                        if (!trimmable) {
                            startFound = true;
                        } else {
                            startIndex++;
                        }
                    } else {
                        if (!trimmable) {
                            break;
                        }
                        endIndex--;
                    }
                }
                processName = processName.subSequence(startIndex, endIndex + 1).toString();
            }
            // An empty file makes readLine return null, which is returned unchanged.
            return processName;
        }  catch (Throwable throwable) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    public static final void startMainLoop() {
        loopMainThread();
        // Unreachable in practice because loopMainThread never returns; throwing null raises a
        // NullPointerException.
        throw null;
    }

    public static final class AppHolder {
        /**
         * Kotlin property metadata for app, passed to the delegate's getValue and setValue as the
         * property argument.
         */
        static final KProperty<Object>[] propertyDelegates;

        static {
            KProperty[] properties = new KProperty[1];
            MutablePropertyReference1Impl appProperty = new MutablePropertyReference1Impl(AppHolder.class, "app",
                    "getApp()Landroid/app/Application;", 0);
            Reflection.mutableProperty1(appProperty);
            properties[0] = appProperty;
            propertyDelegates = properties;
        }

        private AppHolder() {}

        public AppHolder(DefaultConstructorMarker marker) {
            this();
        }

        public final String getMainProcessName() {
            return BaseApplication.getMainProcessName();
        }

        public final Application getApp() {
            // Every holder reads through the single static appRef, so all of them share one stored
            // Application.
            return (Application) BaseApplication.getAppRef().getValue(this, propertyDelegates[0]);
        }

        public final void setApp(Application application) {
            BaseApplication.getAppRef().setValue(this, propertyDelegates[0], application);
        }

     }

    private static final WeakReferenceDelegate<Application> appRef = new WeakReferenceDelegate<>();

    public static final WeakReferenceDelegate getAppRef(){
        return appRef;
    }

    public static final void initialize(BaseApplication app) {app.initApp(); }

 }
