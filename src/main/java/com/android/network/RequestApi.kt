package com.android.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.network.tools.CMApiException
import com.android.network.tools.CMApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The `error_code` of a successful answer. */
const val SUCCESS_CODE = 0

/**
 * Runs one API call for this view model: [RequestBuilder.request] off the main thread, then on the
 * main thread [RequestBuilder.onSuccess] with the answer's `data`, or [RequestBuilder.onFailure]
 * with a [CMApiException] (the answer's code, message and data; no message when the call failed).
 */
fun <T> ViewModel.requestApi(block: RequestBuilder<T>.() -> Unit) {
    val builder = RequestBuilder<T>().apply(block)
    viewModelScope.launch {
        // Any exception from the call, I/O and parse errors included, ends as a failure without a
        // message.
        val response = try {
            // An unset request gives null, so it is reported as a failure, the same as a thrown
            // exception.
            withContext(Dispatchers.IO) { builder.call?.invoke() }
        } catch (e: Exception) {
            null
        }
        when {
            response == null -> builder.failure?.invoke(CMApiException())
            // The cast is unchecked: when the code is 0, data is passed on as received, null
            // included.
            response.errorCode == SUCCESS_CODE -> @Suppress("UNCHECKED_CAST") builder.success?.invoke(response.data as T)
            else -> builder.failure?.invoke(CMApiException(response.errorCode, response.errorMessage, response.data))
        }
    }
}

/**
 * Each setter keeps only the last block given. An unset callback is skipped silently.
 */
class RequestBuilder<T> {
    internal var call: (() -> CMApiResponse<T>)? = null
    internal var success: ((T) -> Unit)? = null
    internal var failure: ((CMApiException) -> Unit)? = null

    fun request(block: () -> CMApiResponse<T>) {
        call = block
    }

    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    fun onFailure(block: (CMApiException) -> Unit) {
        failure = block
    }
}
