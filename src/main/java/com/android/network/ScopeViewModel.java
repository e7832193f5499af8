/*
 * Holds a coroutine scope and a Job, both set from outside, and cancels that Job when the
 * ViewModel is cleared; clearing does nothing if no Job was set.
 */
package com.android.network;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class ScopeViewModel extends ViewModel {
    private Job job;

    private CoroutineScope scope;

    @Override
    protected void onCleared() {
        super.onCleared();
        // Read into a local so the null check and the cancel act on the same reference.
        Job job = this.job;
        if (job != null) {
            // Passes null as the cancel cause.
            job.cancel(null);
        }
    }

    public final void setJob(Job job) {
        this.job = job;
    }

    public final CoroutineScope getScope() {
        return scope;
    }

    public final void setScope(CoroutineScope scope) {
        this.scope = scope;
    }
}
