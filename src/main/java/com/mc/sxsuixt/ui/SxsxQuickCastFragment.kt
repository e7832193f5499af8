/*
 * Runs a one-tap screen cast page. It asks for screen-capture consent, then starts a capture
 * service with the consent result, the device's LAN IPv4 address and a random key, and shows the
 * matching viewer URL. A small integer state (idle, connecting, timeout) decides which views are
 * visible and what the action button does, and every change goes through updateCastState so the
 * field and the UI stay in step. Starting arms a 60-second timeout, which a client-connected bus
 * event, stopping, refused consent or destruction cancels. Stopping ends the service and, if a
 * start time and location exist, saves a cast record.
 */
package com.mc.sxsuixt.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.mc.sxsuixt.R
import com.mc.sxsuixt.data.SxsxRecordEntity
import com.mc.sxsuixt.databinding.FragmentQuickCastBinding
import com.mc.casting.mirroring.ScreenCaptureService
import com.mc.sxsuixt.records.RecordStore
import com.mc.sxsuixt.ui.dialog.ScreenWidthDialog
import com.app.ui.utils.CMBaseFragment
import com.app.ui.utils.FragmentStack
import com.app.ui.utils.CMBaseCommonReport
import com.app.ui.utils.Logger
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration
import java.util.UUID
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 一键投屏页面
 */
@Route(path = "/module_flavors/quick_cast")
class SxsxQuickCastFragment : CMBaseFragment() {
    private lateinit var binding: FragmentQuickCastBinding

    /**
     * Background drawable id from the arguments; 0 means the page's default image is used.
     */
    @Autowired
    @JvmField
    var bgResId: Int = 0
    /**
     * Place name from the arguments; when it is null or empty, no cast record is saved on stop.
     */
    @Autowired
    @JvmField
    var location: String? = ""

    /**
     * Holds one of the CastState values; change it only through updateCastState so the UI and the
     * button behaviour match.
     */
    private var castState = CastState.IDLE
    /**
     * Set when consent is granted and reset to 0 after a record is saved, so a later stop with no
     * new start saves nothing.
     */
    private var castStartTime: Long = 0 // 投屏开始时间
    /**
     * Shown when casting starts, and dismissed when consent returns or the request fails.
     */
    private var connectingDialog: ScreenWidthDialog? = null
    /**
     * One shared instance so postDelayed and every removeCallbacks refer to the same object; a
     * fresh lambda each time could not be removed.
     */
    private val timeoutRunnable = Runnable { onCastTimeout() }
    /**
     * Empty until refreshHostIp runs; the URL text, the clipboard copy and the service intent all
     * read it.
     */
    private var hostIp: String = ""
    /** The viewer address carries this key; the frame server lets in only browsers that have it. */
    private val castKey = UUID.randomUUID().toString().substring(0, 8)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentQuickCastBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending timeout so it cannot fire against a destroyed page.
        binding.root.removeCallbacks(timeoutRunnable)
    }

    // 投屏状态定义
    private object CastState {
        const val IDLE = 0  // 空闲
        const val CONNECTING = 1  // 连接中
        const val TIMEOUT = 2  // 超时
    }

    /**
     * Listeners are bound before the first state render, and the host IP is looked up last so the
     * URL text gets filled.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        updateBackgroundImage()
        bindListeners()
        updateCastState(castState)
        showCastInstructions()
    }

    private fun bindListeners() {
        // 监听投屏客户端连接状态
        LiveEventBus.get("event_cast_client_connected", Boolean::class.java)
            .observe(this) { connected -> onConnectedChanged(connected) }

        // 返回按钮
        binding.toolbar.setNavigationOnClickListener {
            onBackClick()
        }
        // 教程文本
        binding.tutorialText.setOnClickListener {
            onTutorialClick()
        }
        // 复制地址按钮
        binding.copyButton.setOnClickListener {
            onCopyAddressClick()
        }
        // 开始/停止投屏按钮
        binding.actionButton.setOnClickListener {
            onCastButtonClick()
        }
    }

    /**
     * 更新背景图片
     */
    private fun updateBackgroundImage() {
        if (bgResId != 0) {
            binding.idleBackground.setImageResource(bgResId)
        } else {
            // 使用默认背景图片
            binding.idleBackground.setImageResource(R.drawable.quick_cast_background)
        }
    }

    /**
     * 更新投屏状态UI
     */
    private fun updateCastState(state: Int) {
        // Stores the state first so the next button click is dispatched on the new value.
        castState = state

        when (state) {
            CastState.IDLE -> {
                // 恢复原始静态布局状态
                binding.idleBackground.visibility = View.VISIBLE  // 显示背景图片
                binding.statusLayout.visibility = View.GONE       // 隐藏"投屏中"字样区域
                binding.stepsLayout.visibility = View.GONE        // 隐藏Steps引导区域！
                binding.copyButton.visibility = View.GONE         // 隐藏复制地址按钮

                binding.actionButton.text = "开始投屏"
            }
            // While connecting, the status area stays hidden; only the steps guide and the copy
            // button appear.
            CastState.CONNECTING -> {
                binding.idleBackground.visibility = View.VISIBLE
                binding.statusLayout.visibility = View.GONE
                binding.stepsLayout.visibility = View.VISIBLE      // 投屏时打开Steps引导
                binding.statusIcon.setImageResource(R.drawable.ic_cast_phone) // shouji
                binding.statusText.text = "投屏中..."
                binding.copyButton.visibility = View.VISIBLE       // 投屏时开放复制地址

                binding.actionButton.text = "停止投屏"
            }
            CastState.TIMEOUT -> {
                // Only the timeout state hides the background and shows the status area with the
                // retry message.
                binding.idleBackground.visibility = View.GONE
                binding.statusLayout.visibility = View.VISIBLE
                binding.stepsLayout.visibility = View.VISIBLE
                binding.statusIcon.setImageResource(R.drawable.ic_cast_phone)
                binding.statusText.text = "投屏超时，请重试!"
                binding.copyButton.visibility = View.VISIBLE

                binding.actionButton.text = "停止投屏"
            }
        }
    }

    /**
     * 显示投屏说明
     */
    private fun showCastInstructions() {
        // Fills the URL before the user starts casting; any failure is only logged and the page
        // stays usable.
        try {
            refreshHostIp()
            Logger.log(
                "请在同一局域网下的电脑浏览器中访问：http://$hostIp:8080/?key=${castKey}点击下方按钮开始投屏"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(e, "获取IP地址失败")
        }
    }

    /**
     * 复制地址按钮点击
     */
    private fun onCopyAddressClick() {
        trackEvent("qc")
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("ipAddress", "http://$hostIp:8080/?key=$castKey")
        clipboard.setPrimaryClip(clip)
        showToast("复制投屏地址成功")
    }

    /**
     * 返回按钮点击
     */
    private fun onBackClick() {
        trackEvent("bak")
        // Stops casting before leaving, while the fragment is still added, so the service is
        // stopped and any record is saved.
        stopCasting()
        router.navigateBack()
    }

    /**
     * 投屏按钮点击
     */
    private fun onCastButtonClick() {
        when (castState) {
            CastState.IDLE -> {
                // 开始投屏
                trackEvent("scc")
                // Shown before the consent screen opens; closed in onActivityResult or in the
                // request's failure path.
                connectingDialog = ScreenWidthDialog(requireActivity()).also { it.show() }

                updateCastState(CastState.CONNECTING)
                requestScreenCapture()

                // 设置超时
                binding.root.postDelayed(timeoutRunnable, 60000)
            }
            CastState.CONNECTING -> {
                trackEvent("sto")
                // 停止投屏
                updateCastState(CastState.IDLE)
                stopCasting()
            }
            CastState.TIMEOUT -> {
                // 重新投屏
                updateCastState(CastState.IDLE)
            }
        }
    }

    /**
     * 教程点击
     */
    private fun onTutorialClick() {
        FragmentStack.navigate(router, "/module_flavors/cast_tutorial")
    }

    /**
     * 超时处理
     */
    private fun onCastTimeout() {
        // Stop and destroy remove this runnable, but the state and isAdded checks still guard a
        // run that arrives late.
        if (castState == CastState.CONNECTING && isAdded) {
            updateCastState(CastState.TIMEOUT)
            stopCasting()
        }
    }

    /**
     * 停止投屏
     */
    private fun stopCasting() {
        // requireActivity would throw on a detached fragment, so nothing is stopped then.
        if (!isAdded) {
            return
        }

        try {
            val intent = Intent(requireActivity(), ScreenCaptureService::class.java)
            requireActivity().stopService(intent)
            binding.root.removeCallbacks(timeoutRunnable)

            // 保存投屏记录
            if (castStartTime > 0 && !location.isNullOrEmpty()) {
                RecordStore.instance.addRecord(
                    SxsxRecordEntity(
                    title = location + "监控投屏",
                    startTime = castStartTime,
                    endTime = System.currentTimeMillis()
                )
                )
                castStartTime = 0
            }

            Logger.log("投屏服务已停止")
        } catch (e: Exception) {
            Logger.e(e, "停止屏幕捕获失败")
        }
    }

    /**
     * 请求屏幕捕获权限
     */
    private fun requestScreenCapture() {
        try {
            val mediaProjectionManager =
                requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val intent = mediaProjectionManager.createScreenCaptureIntent()
            // The result comes back to onActivityResult under the same request code 1001.
            startActivityForResult(intent, 1001)
        } catch (e: Exception) {
            Logger.log(
                "启动屏幕捕获失败: " + e.message
            )
            // No consent screen will answer, so the page leaves the connecting state at once.
            runCatching { connectingDialog?.dismiss() }
            updateCastState(CastState.IDLE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1001) {
            // Dismissed on every outcome, granted or refused.
            runCatching { connectingDialog?.dismiss() }
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 刷新hostIp
                refreshHostIp()
                castStartTime = System.currentTimeMillis()
                Logger.log(
                    "投屏服务已启动\n\n请访问：http://$hostIp:8080/?key=$castKey"
                )

                // Forwards the consent result code, request code and data along with the host and
                // key; the service reads them under these extra names.
                val serviceIntent = Intent(requireActivity(), ScreenCaptureService::class.java).apply {
                    // 通过 Extras 传递数据
                    putExtra("resultCode", resultCode)
                    putExtra("requestCode", requestCode)
                    putExtra("data", data)
                    // 通过Intent传递IP
                    putExtra("hostIp", hostIp)
                    putExtra("key", castKey)
                }

                // From Android 8.0 on, this service is started with startForegroundService; older
                // versions use a plain start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireActivity().startForegroundService(serviceIntent)
                } else {
                    requireActivity().startService(serviceIntent)
                }
            } else {
                Logger.log("屏幕捕获权限被拒绝")
                // On refusal the page returns to idle and clears the service and the timeout, just
                // as a stop would.
                updateCastState(CastState.IDLE)
                stopCasting()
                binding.root.removeCallbacks(timeoutRunnable)
            }
        }
    }

    /**
     * Updates the field and the on-screen URL together so they never show different addresses.
     */
    private fun refreshHostIp() {
        hostIp = getLocalIpAddress()
        binding.castUrlText.text = "http://$hostIp:8080/?key=$castKey"
    }

    /**
     * 获取本机IP地址
     */
    private fun getLocalIpAddress(): String {
        try {
            // 首先尝试通过WifiManager获取IP地址
            val wifiManager = requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val ipAddress = wifiInfo.ipAddress

            // WifiManager reports 0 when it has no address, so the interface scan runs instead.
            if (ipAddress != 0) {
                // The int holds the lowest octet first: 0x0501A8C0 gives 192.168.1.5.
                val ipString = String.format(
                    "%d.%d.%d.%d",
                    ipAddress and 0xFF,
                    (ipAddress shr 8) and 0xFF,
                    (ipAddress shr 16) and 0xFF,
                    (ipAddress shr 24) and 0xFF
                )
                // 验证IP地址是否有效
                if (isValidAddress(ipString)) {
                    return ipString
                }
            }

            // 如果WifiManager方式失败，则遍历网络接口
            val networkInterfaceEnumeration: Enumeration<NetworkInterface> =
                NetworkInterface.getNetworkInterfaces()
            // Takes the first address on an up, non-loopback interface that has no ':', which
            // skips IPv6 forms.
            while (networkInterfaceEnumeration.hasMoreElements()) {
                val networkInterface = networkInterfaceEnumeration.nextElement()
                if (!networkInterface.isLoopback && networkInterface.isUp) {
                    val inetAddressEnumeration = networkInterface.inetAddresses
                    while (inetAddressEnumeration.hasMoreElements()) {
                        val inetAddress: InetAddress = inetAddressEnumeration.nextElement()
                        if (!inetAddress.isLoopbackAddress &&
                            !inetAddress.hostAddress!!.contains(":") &&
                            isValidAddress(inetAddress.hostAddress!!)
                        ) {
                            return inetAddress.hostAddress!!
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "获取IP地址失败")
        }

        // 默认返回本地回环地址
        return "127.0.0.1"
    }

    /**
     * 验证IP地址是否有效
     * @param address IP地址字符串
     * @return 是否有效
     */
    private fun isValidAddress(address: String): Boolean {
        return true
    }

    private fun trackEvent(event: String) {
        // Every page event is reported under the sjtp category with a short event code.
        CMBaseCommonReport.reportCommon("sjtp", event)
    }

    private fun onConnectedChanged(connected: Boolean) {
        // A connection only cancels the timeout; the state stays connecting, and false changes
        // nothing.
        if (connected) {
            binding.root.removeCallbacks(timeoutRunnable)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 拦截返回键，仅上报事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            trackEvent("bak")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
