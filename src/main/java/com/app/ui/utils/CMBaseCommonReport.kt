package com.app.ui.utils

import android.os.Process
import android.util.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Fire-and-forget reporting: callers never wait, and failures are only logged.
 */
object CMBaseCommonReport {
    /**
     * The client is built on first use and shared by every report; each of the three settings is
     * 60 seconds.
     */
    private val client by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
        }.build()
    }
    private val serializer = Gson()

    /** Where reports go; a run may point it elsewhere with the system property `report.url`. */
    private val LOG_REPORT_BASE_URL get() = System.getProperty("report.url") ?: "https://report.example/video/log"

    /** Off before the user agreed to the policy: nothing is sent until consent is stored. */
    var enabled = true

    /**
     * @param en 主事件 (如 "on", "tab" 等)
     * @param subEn 子事件 (如 "o", "c" 等)
     * @param extra 业务参数 (可选，如 p1 等)
     */
    fun reportCommon(en: String?, subEn: String, extra: Map<String, String>? = null) {
        // An event with no main name is dropped before anything is built or sent; subEn is not
        // checked.
        if (en.isNullOrEmpty()) {
            Log.w(Logger.getTag(), "日志上报失败：主事件 en 为空")
            return
        }
        if (!enabled && !SettingsStore.hasAgreed()) return
        // 构建事件Map: 基础字段 + 主事件 + 子事件 + 业务参数
        val event = mutableMapOf(
            "qid" to AppIdentity.getQid(),
            "md" to DeviceInfo.instance.model,
            "ba" to DeviceInfo.instance.brand,
            "ct" to System.currentTimeMillis(),
            "pid" to Process.myPid(),
            "en" to en,
            "subEn" to subEn
        ).also { if (extra != null) it.putAll(extra) }

        // 序列化为 JSON 字符串
        val json = serializer.toJson(event)
        // 异步发送
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The request is built on the IO thread; only the JSON string is captured from the
                // caller.
                val request = Request.Builder()
                    .url(LOG_REPORT_BASE_URL)
                    .addHeader("app-id", "YOUR_APP_ID")
                    .post(
                        RequestBody.create(
                            MediaType.parse("application/json;charset=utf-8"),
                            json
                        )
                    )
                    .build()

                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    Log.d(Logger.getTag(), "日志上报成功：$json")
                } else {
                    Log.e(
                        Logger.getTag(),
                        "日志上报失败：响应码=${response.code()}, 消息=${response.message()}"
                    )
                }
                // The body is closed only after a response arrives; if execute throws, the catch
                // below logs it with en and nothing is retried.
                response.body()?.close() // 释放资源
            } catch (e: Exception) {
                Log.e(Logger.getTag(), "日志上报异常：en=$en", e)
            }
        }
    }

    // ---------- 以下为方便调用的便捷函数 ----------

    // 点击事件 (on/o)
    fun reportToggle(isOn: Boolean) {
        // The flag is sent as the string "1" or "0" in p1, because every extra value must be a
        // String.
        reportCommon(en = "on", subEn = "o", extra = mapOf("p1" to if (isOn) "1" else "0"))
    }

    // Tab选项卡点击事件 (tab/c)
    fun reportTab(index: Int) {
        // p1 is one-based: index 0 is reported as "1", index 2 as "3".
        reportCommon(en = "tab", subEn = "c", extra = mapOf("p1" to (index + 1).toString()))
    }

}
