package com.common.agreement.ui.kit.config

/**
 * Addresses of the two policy pages: the user agreement (first link) and the privacy policy
 * (second link).
 */
object AgreementUrls {
    /**
     * Fixed values; no run-time property can point them elsewhere.
     */
    val firstLinkUrl = "https://app-host.example/user_agreement.html"
    val secondLinkUrl = "https://app-host.example/privacy_policy.html"
}
