package com.app.ui.utils

import android.os.Process
import android.util.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sxsxqF4.sxsxqF4.sxsx6cz.sxsxQlsa

/**
 * Fire-and-forget reporting: callers never wait, and failures are only logged.
 */
object CMBaseCommonReport {
    /**
     * The client is built on first use and shared by every report; each of the three settings is
     * 60 seconds.
     */
    private val client by lazy {
        sxsx7MF.sxsxsrza.sxsxtJ8D().apply {
            sxsxfMkfv(60, TimeUnit.SECONDS)
            sxsx1kOgk(60, TimeUnit.SECONDS)
            sxsxt4yd5(60, TimeUnit.SECONDS)
        }.sxsxBnpnA()
    }
    private val serializer = sxsxQlsa()
    private const val LOG_REPORT_BASE_URL = "https://report.example/video/log"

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
        // 构建事件Map: 基础字段 + 主事件 + 子事件 + 业务参数
        val event = mutableMapOf(
            "qid" to AppIdentity.qid,
            "md" to DeviceInfo.model,
            "ba" to DeviceInfo.brand,
            "ct" to System.currentTimeMillis(),
            "pid" to Process.myPid(),
            "en" to en,
            "subEn" to subEn
        ).also { if (extra != null) it.putAll(extra) }

        // 序列化为 JSON 字符串
        val json = serializer.sxsxPcwNl(event)
        // 异步发送
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The request is built on the IO thread; only the JSON string is captured from the
                // caller.
                val request = sxsx7MF.sxsx7Vt5.sxsx0Ujv()
                    .sxsxYwbSe(LOG_REPORT_BASE_URL)
                    .sxsxt4yd5("app-id", "YOUR_APP_ID")
                    .sxsxEJdnU(
                        sxsx7MF.sxsx6gKq.sxsxt4yd5(
                            sxsx7MF.sxsxEExb.sxsxfMkfv("application/json;charset=utf-8"),
                            json
                        )
                    )
                    .sxsxBnpnA()

                val response = client.sxsxBnpnA(request).execute()
                if (response.sxsxbNXmS()) {
                    Log.d(Logger.getTag(), "日志上报成功：$json")
                } else {
                    Log.e(
                        Logger.getTag(),
                        "日志上报失败：响应码=${response.sxsxMsDUA()}, 消息=${response.sxsxC3DCd()}"
                    )
                }
                // The body is closed only after a response arrives; if execute throws, the catch
                // below logs it with en and nothing is retried.
                response.sxsxsbx90()?.close() // 释放资源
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
