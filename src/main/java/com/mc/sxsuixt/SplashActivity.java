/*
 * Runs the startup flow. onCreate registers the agreement callbacks and builds the agreement
 * dialog content, sets the progress bar and its delay, and then calls checkAndProceed. If the user
 * has not agreed yet, the policy prompt is shown. Otherwise, or after agreeing,
 * enterIndexAfterProgress shows a ProgressDialog, and when it finishes it starts IndexActivity and
 * closes this screen. The registry and progress settings are always written before anything is
 * shown.
 */
package com.mc.sxsuixt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.agreement.ui.kit.config.AgreementUrls;
import policy.ui.PolicyCallback;
import policy.ui.PolicyHelper;
import policy.ui.PolicyRegistry;
import app.ui.progress.ProgressApi;
import app.ui.progress.ProgressDialog;
import com.app.ui.utils.CMBaseActivity;
import com.app.ui.utils.CMBaseCommonReport;
import com.app.ui.utils.Logger;
import com.app.ui.utils.ResourceUtils;
import com.app.ui.utils.SettingsStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashActivity
    extends CMBaseActivity {

    public SplashActivity() {
        new LinkedHashMap();
    }

    /**
     * Static entry the anonymous agreement callback uses to reach the private
     * enterIndexAfterProgress.
     */
    public static void enterMain(SplashActivity act) {
        act.enterIndexAfterProgress();
    }

    private final void showUserAgreement() {
        // The callback is registered on the shared PolicyHelper instance before the prompt can be
        // shown in checkAndProceed.
        PolicyHelper.instance.registerCallback(new PolicyCallback() {

            @Override
            public void onUserAgreementClick() {
                // Records "c_1" at most once for this callback, then opens the agreement page
                // route with the first link URL as its "url" extra.
                this.trackScene("c_1");
                ARouter.getInstance().build("/module_mine/index/secrets_hw").withString("url", AgreementUrls.INSTANCE.getFirstLinkUrl()).navigation();
            }

            @Override
            public void onAgree() {
                super.onAgree();
                // Agreeing leads straight to the progress dialog and then the main screen.
                SplashActivity.enterMain(SplashActivity.this);
                Logger.INSTANCE.log("同意协议");
            }

            @Override
            public void onPromptResult(boolean showSecondary) {
                super.onPromptResult(showSecondary);
                Logger.INSTANCE.log("未同意协议");
                // After a refusal, the flow moves on only when showSecondary is true; otherwise
                // the splash stays open.
                if (showSecondary) {
                    SplashActivity.enterMain(SplashActivity.this);
                }
            }

            public final void trackScene(String scene) {
                // The contains check keeps each scene name in the list once, so repeated clicks
                // add nothing.
                if (!scenes.contains(scene)) {
                    scenes.add(scene);
                    scenes.size();
                }

            }

            @Override
            public void onPrivacyClick() {
                this.trackScene("c_2");
                ARouter.getInstance().build("/module_mine/index/secrets_hw").withString("url", AgreementUrls.INSTANCE.getSecondLinkUrl()).navigation();
            }

            // Belongs to this callback instance, so tracking starts fresh each time
            // showUserAgreement registers a new callback.
            private List<String> scenes = new ArrayList();
        });
        LayoutInflater inflater = this.getLayoutInflater();
        Context baseContext = this.getBaseContext();
        // The layout and view ids are found by resource name at runtime. Inflating with a null
        // parent means the registry receives the detached root_view below.
        View root = inflater.inflate(ResourceUtils.getLayoutId(baseContext, "dialog_user_agreement_new"), null);
        ConstraintLayout coreLayout = (ConstraintLayout) root.findViewById(ResourceUtils.getViewId(this.getBaseContext(), "root_view"));
        TextView contentView = (TextView) root.findViewById(ResourceUtils.getViewId(this.getBaseContext(), "tv_private_content"));
        StringBuilder builder = new StringBuilder();
        int stringId = ResourceUtils.getStringId(CMBaseActivity.companion.getContext(), "app_name");
        // Builds "欢迎来到" + app name + "！". For an app name of "A", this gives "欢迎来到A！", with
        // user_private_content appended on the next lines.
        StringBuilder text = builder.append("欢迎来到").append(this.getString(stringId)).append("！");
        stringId = R.string.user_private_content;
        String content = text.append(this.getString(stringId)).toString();
        contentView.setText(content);
        PolicyHelper.PolicyConfig config = new PolicyHelper.PolicyConfig();
        // The agree button's background.
        config.setAgreeBackground(R.drawable.bg_btn_agree);
        PolicyRegistry.PolicyRegistryHolder registry = PolicyRegistry.holder;
        // Config, enabled flag and content layout are set on the shared holder that the later
        // PolicyRegistry.show call runs against.
        registry.setConfig(config);
        registry.setEnabled(true);
        registry.setContentLayout(coreLayout);
    }

    private final void enterIndexAfterProgress() {
        // Runs once the splash progress has finished.
        final class OnProgressFinished extends Lambda implements Function0 {
            OnProgressFinished() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.startIndexActivity();
                return Unit.INSTANCE;
            }

            public final void startIndexActivity() {
                Logger.INSTANCE.log("进度条结束");
                Intent intent = new Intent(SplashActivity.this, IndexActivity.class);
                SplashActivity.this.startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from IndexActivity
                // does not return here.
                SplashActivity.this.finish();
            }
        }
        (new ProgressDialog()).show(this, new OnProgressFinished());
    }

    private final void showProgressBar() {
        ProgressApi.ProgressConfig config = new ProgressApi.ProgressConfig();
        // Sets the drawable used for the splash progress bar.
        config.setBarDrawable(com.mc.sxsuixt.R.drawable.progressbar_splash);
        ProgressApi settings = ProgressApi.instance;
        // The progress runs for 1000 ms and must be set before any ProgressDialog starts.
        settings.setDelayMillis(1_000);
        settings.setConfig(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.mc.sxsuixt.R.layout.fragment_splash);
        // Common reporting is switched off before the agreement prompt is shown.
        CMBaseCommonReport.INSTANCE.setEnabled(false);
        this.showUserAgreement();
        this.showProgressBar();
        this.checkAndProceed();
    }

    public final void checkAndProceed() {
        // The stored agreement flag decides the path: without it the prompt is shown; with it the
        // prompt is skipped entirely.
        if (!SettingsStore.INSTANCE.hasAgreed()) {
            try {
                (new PolicyRegistry()).show(this);
            } catch (Throwable throwable) {
                // A failure while showing the prompt is only logged. Nothing else moves on from
                // this path, so the splash stays open.
                Logger.INSTANCE.error(throwable);
            }

        } else {
            this.enterIndexAfterProgress();
        }
    }
}
