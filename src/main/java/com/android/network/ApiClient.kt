package com.android.network

import com.android.network.tools.CMApiResponse
import com.android.network.user.model.CMFeedbackRecordListModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The backend's client: one [ApiService] whose calls post their parameters as a form and read the
 * `{error_code, error_message, data}` envelope.
 */
object ApiClient {
    /** Where the API lives; a run may point it elsewhere with the system property `api.url`. */
    val baseUrl: String
        get() = System.getProperty("api.url") ?: "https://api.app.example"

    /**
     * Created on first use and then shared. The 15-second limits apply to connecting and to each
     * read, not to the whole call.
     */
    private val service by lazy {
        ApiService(OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS).build(), Gson())
    }

    fun getApiService(): ApiService = service
}

/** The feedback API: blocking calls, run them off the main thread ([requestApi] does). */
class ApiService(private val client: OkHttpClient, private val gson: Gson) {

    fun submitFeedback(map: Map<String, Any>): CMApiResponse<Any> = post("feedback/submit", map, Any::class.java)

    fun updateFeedback(map: Map<String, Any>): CMApiResponse<Any> = post("feedback/update", map, Any::class.java)

    fun getFeedbackList(map: Map<String, Int>): CMApiResponse<CMFeedbackRecordListModel> =
        post("feedback/list", map, CMFeedbackRecordListModel::class.java)

    private fun <T> post(path: String, params: Map<String, Any>, dataType: Type): CMApiResponse<T> {
        val form = FormBody.Builder()
        // Every value is sent as its toString(), so an Int 3 goes out as "3".
        params.forEach { (key, value) -> form.add(key, value.toString()) }
        val request = Request.Builder().url(ApiClient.baseUrl.trimEnd('/') + "/" + path)
            .post(form.build()).build()
        // execute() blocks and throws IOException on a network failure. use() closes the response
        // either way.
        client.newCall(request).execute().use { response ->
            val type = TypeToken.getParameterized(CMApiResponse::class.java, dataType).type
            return gson.fromJson(response.body()?.string(), type)
        }
    }
}
