/*
 * Shows a progress overlay on top of an activity's content and moves its bar from 0 to 100. Each
 * step is a main-thread handler message with code 101. At 100 it removes the view and runs the
 * caller's dismiss callback. Styling and total duration live in static fields written through
 * ProgressHelper. They apply to every instance and are read when show is called or when a step
 * runs.
 */
package app.ui.progress;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.app.ui.utils.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * @apiNote 加锁交互窗口 模态框
 */

public final class ProgressDialog {
    /**
     * Starts as the shared no-op; show replaces it with the caller's callback, which dismiss runs
     * once the bar reaches 100.
     */
    private Function0<Unit> dismissCallback = NoOpCallback.instance;
    private ViewGroup container; //根容器
    private View rootView; //根节点
    private AppCompatTextView titleText; //提示文案
    private AppCompatTextView percentText; //进度指示
    private ProgressBar progressBar; //进度条
    private int progress; //进度数值
    /**
     * Static, so a value set through helper changes every dialog, including one already running.
     * Each of the 99 delayed steps waits delayMillis / 100; for example, 3000 gives 30 ms per
     * step, about 2.97 s in all.
     */
    private static int delayMillis = 3000; //多长时间关闭
    /**
     * Null until setConfig is called; while null, show keeps the layout's own text, colors and bar
     * drawable.
     */
    private static ProgressApi.ProgressConfig sharedConfig;

    /**
     * Bound to the main looper, so progress steps and view removal run on the UI thread.
     */
    private final Handler handler;

    public static final ProgressHelper helper = new ProgressHelper();

    /**
     * Pending 101 messages are cleared first, so no queued step can run after the view is detached
     * and the callback has fired.
     */
    private final void dismiss(Handler handler) {
        handler.removeMessages(101);
        View rootView = this.rootView;
        if (rootView != null) {
            ViewGroup container = this.container;
            if (container != null) {
                container.removeView(rootView);
            }
        }
        this.dismissCallback.invoke();
    }

    /**
     * Inflates the layout found by name, applies sharedConfig, attaches the layout to the content
     * frame and starts the step loop.
     */
    public final void show(Activity activity, Function0<Unit> dismissCallback) {
        this.dismissCallback = dismissCallback;
        // android.R.id.content is the activity's content frame, so the overlay sits above the
        // existing content.
        this.container = (ViewGroup)activity.findViewById(android.R.id.content);
        this.rootView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "progress_load"), null);
        this.titleText = this.rootView == null ? null : this.rootView.findViewById(ResourceUtils.getViewId(activity,"tvTitle"));
        this.percentText = this.rootView == null ? null : this.rootView.findViewById(ResourceUtils.getViewId(activity,"tvProNumb"));
        this.progressBar = this.rootView == null ? null : this.rootView.findViewById(ResourceUtils.getViewId(activity,"progressBar"));
        ProgressApi.ProgressConfig config = sharedConfig;
        TextView textView;
        // Each setting is applied only when it is not its default value: a null text, color 0,
        // size 0 or drawable 0 leaves the layout's value. As a result, a fully transparent color
        // (0) cannot be chosen.
        if(sharedConfig != null) {
            if(config.getText() != null) {
                TextView title = this.titleText;
                if(title != null) {
                    title.setText(config.getText());
                }

                // The percent view gets the same text, but the first step replaces it with "1%".
                textView = this.percentText;
                if(textView != null) {
                    textView.setText(config.getText());
                }
            }

            if(config.getTextColor() != 0) {
                textView = this.titleText;
                if(textView != null) {
                    textView.setTextColor(config.getTextColor());
                }

                textView = this.percentText;
                if(textView != null) {
                    textView.setTextColor(config.getTextColor());
                }
            }

            if(config.getTextSize() != 0.0F) {
                if(this.titleText != null) {
                    // textSize is in raw pixels.
                    this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getTextSize());
                }

                if(this.percentText != null) {
                    this.percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getTextSize());
                }
            }

            if(config.getBarDrawable() != 0 && this.progressBar != null) {
                this.progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, config.getBarDrawable()));
            }
        }

        if(this.container != null) {
            this.container.removeView(this.rootView);
        }

        if(this.container != null) {
            this.container.addView(this.rootView);
        }

        // Each show runs from 0, also a second show on the same instance.
        this.progress = 0;
        // The first step is sent without delay, so the bar shows 1% at once; only later steps
        // wait.
        this.handler.sendEmptyMessage(101);
    }

    public ProgressDialog() {
        Looper looper = Looper.getMainLooper();
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 每次推进 1%，到 100 后关闭
                if (msg.what == 101) {
                    // Progress is incremented before it is drawn, so the displayed values run from
                    // 1 to 100, never 0.
                    ProgressDialog.this.progress += 1;
                    ProgressBar bar = ProgressDialog.this.progressBar;
                    if (bar != null) {
                        bar.setProgress(ProgressDialog.this.progress);
                    }
                    if (ProgressDialog.this.progress < 100) {
                        // Integer division: any delayMillis below 100 gives a delay of 0, so the
                        // steps run back to back.
                        sendEmptyMessageDelayed(101, ProgressDialog.delayMillis / 100);
                    } else {
                        ProgressDialog.this.dismiss(this);
                    }
                    // This also runs after dismiss at 100, so the detached percent view ends up
                    // reading "100%".
                    TextView view = ProgressDialog.this.percentText;
                    if (view != null) {
                        view.setText(ProgressDialog.this.progress + "%");
                    }
                }
            }
        };
    }

    /**
     * Gives ProgressApi write access to the private static settings; the private constructor means
     * the helper field is the only instance.
     */
    public static final class ProgressHelper {
        private ProgressHelper() {
        }

        public final void setConfig(ProgressApi.ProgressConfig config) {
            ProgressDialog.sharedConfig = config;
        }

        public final void setDelayMillis(int delayMillis) {
            ProgressDialog.delayMillis = delayMillis;
        }
    }
}
