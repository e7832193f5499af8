/*
 * Serializable feedback record whose snake_case fields @Keep stops shrinking tools from renaming,
 * which matters wherever they are read by name.
 */
package com.android.network.user.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CMFeedbackRecordModel(
   val content_illegal: String,
   val content_effect: String,
   val content_other: String,
   val mobile: String,
   val created_at_stamp: Long,
   val content_type: Int
) : Serializable
