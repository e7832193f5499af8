/*
 * Groups a mutable list of detail entries under a title; noDataStr defaults to empty and
 * checkLogin to false.
 */
package com.android.model

import androidx.annotation.Keep

import java.io.Serializable
import java.util.ArrayList

@Keep
data class CMInformationCollectionModel(val title: String, var detailList: ArrayList<CMInformationCollectionDetailModel>, val noDataStr: String = "", val checkLogin: Boolean = false) : Serializable
