/*
 * Serializable wrapper around an ArrayList of feedback records, kept from shrinking by @Keep.
 */
package com.android.network.user.model

import androidx.annotation.Keep

import java.io.Serializable
import java.util.ArrayList

@Keep
data class CMFeedbackRecordListModel(val list: ArrayList<CMFeedbackRecordModel>) : Serializable
