/*
 * Measures ambient noise through the microphone and shows it as a decibel reading with a status
 * phrase. The first lazy load checks permissions, then starts a MediaRecorder on the IO dispatcher
 * that writes to a temp file in the cache directory. Once it starts, a loop reads the peak
 * amplitude every 100 ms, converts it to dB and updates the meter on the main thread. The
 * recorder, the detecting flag, the loop job and the temp file are shared by start, stop and
 * retry. Every failure path shows the retry button, which stops everything and runs the permission
 * check again.
 */
package com.mc.sxsuixt.ui.tool

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.CMBaseFragment
import com.mc.sxsuixt.databinding.FragmentNoiseDetectionBinding
import com.mc.sxsuixt.ui.dialog.GuideDialog
import com.mc.sxsuixt.ui.dialog.SxsxNoiseHelpDialog
import java.io.File
import kotlin.math.log10
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@Route(path = "/module_flavors/noise_detection")
class SxsxNoiseDetectionFragment : CMBaseFragment() {

    private lateinit var binding: FragmentNoiseDetectionBinding

    // 录音相关
    private var recorder: MediaRecorder? = null
    /**
     * Set to true only after the recorder has started. It blocks a second start, keeps the update
     * loop running, and is cleared by stopDetection.
     */
    private var isDetecting = false
    /**
     * Kept so that a running loop can be cancelled before a new one is launched, and when
     * detection stops.
     */
    private var updateLoopJob: Job? = null
    /**
     * Temp file the recorder writes into. This class reads only the amplitude, never the file, and
     * deletes the file on stop.
     */
    private var outputFile: File? = null

    // 权限请求码
    private val PERMISSION_REQUEST_CODE = 100

    // 权限检查标记（只触发一次）与权限说明弹窗
    private var permissionChecked = false
    /**
     * Explanation dialog shown while the system permission request is pending. It is dismissed
     * when the result arrives.
     */
    private var permissionDialog: GuideDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNoiseDetectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { onBackButtonClick(it) }
        binding.btnHelp.setOnClickListener { showHelpDialog() }
        binding.btnRetry.setOnClickListener { onRetryButtonClick(it) }
        binding.tvStatus.text = "正在初始化..."
        binding.noiseMeter.setDb(0f)
    }

    /**
     * The flag limits the automatic check to the first lazy load. Retry calls
     * checkPermissionsAndStart directly and does not depend on it.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        // 确保权限请求只触发一次
        if (!permissionChecked) {
            permissionChecked = true
            checkPermissionsAndStart()
        }
    }

    /**
     * Builds the list of missing permissions. Storage permission is only requested below Android
     * Q. An empty list starts detection at once; otherwise the result comes back through
     * onRequestPermissionsResult with code 100.
     */
    private fun checkPermissionsAndStart() {
        val permissionsNeeded = mutableListOf<String>()

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (permissionsNeeded.isNotEmpty()) {
            val guide = GuideDialog(requireActivity()).apply {
                setContent("权限申请", "噪音测量功能需要申请录音权限，用于录制周围环境声音。", null, null)
            }
            guide.show()
            permissionDialog = guide
            requestPermissions(permissionsNeeded.toTypedArray(), PERMISSION_REQUEST_CODE)
        } else {
            startDetection()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for this fragment's own request code are handled here.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // 无论结果如何，先尝试关闭弹窗
            try {
                permissionDialog?.dismiss()
            } catch (_: Throwable) {
            }

            // An empty result array, as when the request is interrupted, counts as a denial. For
            // example, [GRANTED, DENIED] gives false and shows the retry button.
            val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allGranted) {
                startDetection()
            } else {
                Toast.makeText(requireContext(), "请授予所需权限以使用此功能", Toast.LENGTH_SHORT).show()
                binding.tvStatus.text = "需要录音权限"
                binding.btnRetry.visibility = View.VISIBLE
            }
        }
    }

    private fun startDetection() {
        // Returns at once while a recorder is already running.
        if (isDetecting) return
        lifecycleScope.launch(Dispatchers.IO) {
            var tempRecorder: MediaRecorder? = null
            var tempFile: File? = null
            try {
                // The whole create, configure, prepare and start sequence is bounded by 5 seconds.
                // The setters must run in this order, source, format, encoder, file, then prepare
                // and start, because MediaRecorder rejects calls made out of order.
                withTimeout(5000) {
                    tempFile = File.createTempFile("noise", ".3gp", requireContext().cacheDir)
                    // API 31 and later use the context-aware constructor.
                    tempRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        MediaRecorder(requireContext())
                    } else {
                        @Suppress("DEPRECATION")
                        MediaRecorder()
                    }
                    tempRecorder?.apply {
                        setAudioSource(MediaRecorder.AudioSource.MIC)
                        setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                        setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                        setOutputFile(tempFile?.absolutePath)
                        prepare()
                        start()
                    }
                }
                // Fields are assigned only after start succeeds, so the failure branches only need
                // to release the local recorder and delete the local file.
                outputFile = tempFile
                recorder = tempRecorder
                isDetecting = true
                // Pauses briefly so the recorder can collect samples before the first amplitude
                // read.
                kotlinx.coroutines.delay(300)

                withContext(Dispatchers.Main) {
                    binding.tvStatus.text = "正在检测..."
                    startUpdateLoop()
                }
            } catch (e: TimeoutCancellationException) {
                try { tempRecorder?.release() } catch (ex: Exception) { ex.printStackTrace() }
                tempFile?.delete()
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(), "录音启动超时，系统媒体服务可能异常", Toast.LENGTH_LONG).show()
                    binding.tvStatus.text = "系统媒体服务异常，请重启设备或点击重试"
                    binding.btnRetry.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                try { tempRecorder?.release() } catch (ex: Exception) { ex.printStackTrace() }
                tempFile?.delete()
                withContext(Dispatchers.Main) {
                    // The message is chosen by matching text in the exception message. A null
                    // message falls through to the generic text.
                    val message = when {
                        e.message?.contains("start failed") == true -> "录音启动失败，请检查麦克风是否被其他应用占用"
                        e.message?.contains("prepare failed") == true -> "录音准备失败，请重启应用后重试"
                        else -> "启动录音失败: ${e.message}"
                    }
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                    binding.tvStatus.text = "录音启动失败，请点击重试"
                    binding.btnRetry.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Cancels any earlier loop so that only one loop polls the recorder at a time.
     */
    private fun startUpdateLoop() {
        updateLoopJob?.cancel()
        updateLoopJob = lifecycleScope.launch(Dispatchers.Default) {
            try {
                var consecutiveZeroCount = 0
                while (isActive && isDetecting) {
                    // maxAmplitude returns the peak since the previous call, so each tick reports
                    // the peak of roughly the last 100 ms. A null recorder reads as 0.
                    val amplitude = recorder?.maxAmplitude ?: 0
                    if (amplitude > 0) {
                        // dB is relative to an amplitude of 1. For example, 1000 gives 60 dB and
                        // 32767 gives about 90.3 dB. Positive amplitudes never go below 0 dB.
                        val db = 20 * log10(amplitude / 1.0).toFloat()
                        withContext(Dispatchers.Main) { updateNoiseLevel(db.coerceIn(0f, 120f)) }
                        consecutiveZeroCount = 0
                    } else {
                        // More than 20 zero reads in a row, about 2.1 s, ends the loop and offers
                        // retry. isDetecting stays true until stopDetection runs.
                        consecutiveZeroCount++
                        if (consecutiveZeroCount > 20) {
                            withContext(Dispatchers.Main) {
                                binding.tvStatus.text = "录音可能异常，请点击重试"
                                binding.btnRetry.visibility = View.VISIBLE
                            }
                            break
                        }
                        withContext(Dispatchers.Main) { updateNoiseLevel(0f) }
                    }
                    // Sets the polling rate at about ten readings per second.
                    delay(100)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    binding.tvStatus.text = "读取音频数据失败"
                    binding.btnRetry.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Thresholds are half-open. For example, 39.9 is very quiet, 40 to 59.9 is normal, 60 to 79.9
     * is noisy, and 80 or more is extremely noisy.
     */
    private fun updateNoiseLevel(db: Float) {
        binding.noiseMeter.setDb(db)
        val status = when {
            db < 40 -> "环境非常安静"
            db < 60 -> "环境正常"
            db < 80 -> "环境嘈杂"
            else -> "环境极度嘈杂"
        }
        binding.tvStatus.text = status
    }

    /**
     * The loop is cancelled first so that it stops reading before the recorder is released. Stop
     * and release run on IO and exceptions are only logged. The temp file is deleted whether or
     * not detection was running.
     */
    private suspend fun stopDetection() {
        updateLoopJob?.cancel()
        updateLoopJob = null
        if (isDetecting) {
            isDetecting = false
            withContext(Dispatchers.IO) {
                try {
                    recorder?.stop()
                    recorder?.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            recorder = null
        }
        outputFile?.delete()
        outputFile = null
    }

    private fun onBackButtonClick(view: View) {
        router.navigateBack()
    }

    /**
     * Resets the UI, stops the current session, waits 500 ms, then repeats the permission check,
     * which restarts detection if permissions are granted.
     */
    private fun onRetryButtonClick(view: View) {
        binding.btnRetry.visibility = View.GONE
        binding.tvStatus.text = "正在重新启动..."
        binding.noiseMeter.setDb(0f)
        lifecycleScope.launch {
            stopDetection()
            kotlinx.coroutines.delay(500)
            checkPermissionsAndStart()
        }
    }

    override fun onResume() {
        super.onResume()
        // 权限在onLazyLoad中获取
    }

    override fun onDestroyView() {
        // Cleanup runs in lifecycleScope, which outlives the view, so the recorder is released
        // after the view is gone; NonCancellable lets it finish when the screen is destroyed too.
        lifecycleScope.launch(NonCancellable) { stopDetection() }
        super.onDestroyView()
    }

    /**
     * Shown with the child fragment manager under the tag "noise_help".
     */
    private fun showHelpDialog() {
        val dialog = SxsxNoiseHelpDialog.newInstance()
        dialog.show(childFragmentManager, "noise_help")
    }
}
