package com.android.network;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.sxsxlOeI;
import kotlinx.coroutines.sxsxxwSL;

/**
 * Holds a coroutine job and scope for this view model; the job, if one was set, is cancelled when
 * the view model is cleared.
 */
public class ScopeViewModel extends ViewModel {
    private sxsxxwSL job;

    private sxsxlOeI scope;

    @Override
    protected void onCleared() {
        super.onCleared();
        sxsxxwSL job = this.job;
        if (job != null) {
            // Passes null as the cancel cause; the 1 is a default-argument mask for that cause.
            sxsxxwSL.sxsx0Ujv.sxsxsbx90(job, null, 1, null);
        }
    }

    public final void setJob(sxsxxwSL job) {
        this.job = job;
    }

    public final sxsxlOeI getScope() {
        return scope;
    }

    public final void setScope(sxsxlOeI scope) {
        this.scope = scope;
    }
}
