/*
 * Keeps feedback screen state: loading the feedback record list and submitting or updating
 * feedback each put their payload in one LiveData and their CMApiException in another. Views
 * observe these through the getters, which hand out the mutable holders themselves.
 */
package com.android.network.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.network.ApiClient
import com.android.network.requestApi
import com.android.network.tools.CMApiException
import com.android.network.user.model.CMFeedbackRecordListModel

class CMFeedbackViewModel:ViewModel() {

    private val recordList =  MutableLiveData<CMFeedbackRecordListModel>()
    private val listError =  MutableLiveData<CMApiException>()
    private val submitResult = MutableLiveData<Any>()
    private val submitError =  MutableLiveData<CMApiException>()
    fun getRecordList(): MutableLiveData<CMFeedbackRecordListModel> {
        return recordList
    }

    fun getListError(): MutableLiveData<CMApiException> {
        return listError
    }

    /**
     * isUpDate picks updateFeedback over submitFeedback with the same params; both end in
     * submitResult or submitError, so observers can't tell which call produced them.
     */
    fun submitFeedBack(reportParams:Map<String, Any>,isUpDate:Boolean) {
        requestApi<Any> {
            request {
                if (isUpDate) {
                    ApiClient.getApiService().updateFeedback(reportParams)
                } else {
                    ApiClient.getApiService().submitFeedback(reportParams)
                }
            }
            onSuccess {
                // Assigning value rather than using postValue means this callback must run on the
                // main thread.
                submitResult.value = it
            }
            onFailure {
                submitError.value = it
            }
        }
    }

    fun getSubmitError(): MutableLiveData<CMApiException> {
        return submitError
    }

    fun getFeedBackList() {
        // Only page 1 with up to 100 records is requested; records beyond that are never fetched.
        val map  = mapOf("page" to 1, "page_size" to 100)
        requestApi<CMFeedbackRecordListModel> {
            request {
                ApiClient.getApiService().getFeedbackList(map)
            }
            onSuccess {
                recordList.value = it
            }
            onFailure {
                listError.value = it
            }
        }
    }

    fun getSubmitResult(): MutableLiveData<Any> {
        return submitResult
    }


}
