/*
 * Serializable record of a title with Long start and end times.
 */
package com.mc.sxsuixt.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SxsxRecordEntity(val title:String,val startTime:Long,val endTime:Long):Serializable
