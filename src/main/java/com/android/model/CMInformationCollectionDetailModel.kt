/*
 * Holds one serializable title and description pair, kept from shrinking by @Keep.
 */
package com.android.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CMInformationCollectionDetailModel(val title: String, val des: String) : Serializable
