package com.mc.sxsuixt.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.mc.sxsuixt.databinding.Loof6xvBinding

/**
 * Explains the noise meter: what the dB reading and the room states mean. The close icon
 * dismisses it.
 */
class SxsxNoiseHelpDialog : DialogFragment() {
    companion object {
        /**
         * Takes no arguments. Each call creates a new dialog.
         */
        fun newInstance(): SxsxNoiseHelpDialog = SxsxNoiseHelpDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = Loof6xvBinding.inflate(inflater, container, false)
        // Allowing state loss lets close work even after the instance state is saved.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}
