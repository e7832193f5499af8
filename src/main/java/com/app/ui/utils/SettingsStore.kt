package com.app.ui.utils

import android.app.Application

/**
 * The app's persistent settings, kept in one [KeyValueStore] file.
 */
object SettingsStore {
    private const val KEY_AGREED = "policy_agreed"

    private var store: KeyValueStore? = null
    private var owner: Application? = null

    /** The store of the running app, opened on first use. */
    val prefs: KeyValueStore
        get() {
            val app = BaseApplication.accessor.app
            // Reopened when the running application instance changes, so a store never outlives
            // its app.
            if (owner !== app) {
                store = KeyValueStore(app).apply { openStore("settings", 1) }
                owner = app
            }
            // Set just above for this app, so never null here.
            return store!!
        }

    fun hasAgreed(): Boolean = prefs.getBoolean(KEY_AGREED, false)

    fun markPolicyAgreed() = prefs.putBoolean(KEY_AGREED, true)

    fun setUserAgreementOpened(opened: Boolean) = prefs.putBoolean("user_agreement_opened", opened)

    fun setPrivacyOpened(opened: Boolean) = prefs.putBoolean("privacy_opened", opened)

    fun setDismissReason(reason: Int) = prefs.putInteger("dismiss_reason", reason)
}
