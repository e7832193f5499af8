/*
 * A colour picker dialog that keeps three seek bars, a hex text field and a preview swatch in
 * step. Every value passes through parse and hex, which accept and produce only six-digit
 * "#RRGGBB" text with alpha dropped. The syncing flag stops each update made in code from bouncing
 * back through the other control's listener. Cancel only dismisses the dialog, so onColorSelected
 * is called only from the OK tap.
 */
package com.mc.sxsuixt.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.mc.sxsuixt.databinding.Gw05oz3tlBinding

/**
 * Picks a colour with R, G and B seek bars or a typed "#RRGGBB"; the preview follows both. OK
 * hands the colour to [onColorSelected] (null when the typed text is no colour), cancel closes.
 */
class SxsxColorSelectDialog : DialogFragment() {
    companion object {
        private const val KEY_COLOR = "color"

        fun newInstance(color: String): SxsxColorSelectDialog =
            SxsxColorSelectDialog().apply { arguments = Bundle().apply { putString(KEY_COLOR, color) } }
    }

    var onColorSelected: ((String?) -> Unit)? = null
    private lateinit var binding: Gw05oz3tlBinding
    private var syncing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Gw05oz3tlBinding.inflate(inflater, container, false)
        // A missing argument, or text that is not exactly six hex digits after "#", starts the
        // picker at black.
        val color = parse(arguments?.getString(KEY_COLOR)) ?: Color.BLACK
        // This runs before the listeners are attached, so setting the first bar positions and text
        // fires none of them.
        showColor(color, true)
        val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This is skipped while syncing, so bars moved by the text watcher do not rewrite
                // the text the user is typing.
                if (!syncing) {
                    showColor(Color.rgb(binding.seekbarSpeedR.progress, binding.seekbarSpeedG.progress, binding.seekbarSpeedB.progress), false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        binding.seekbarSpeedR.setOnSeekBarChangeListener(seekBarListener)
        binding.seekbarSpeedG.setOnSeekBarChangeListener(seekBarListener)
        binding.seekbarSpeedB.setOnSeekBarChangeListener(seekBarListener)
        binding.viewEd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Partial input such as "#FF80" parses to null and leaves the bars and preview
                // unchanged until all six digits are typed.
                val typed = parse(s.toString())
                if (!syncing && typed != null) {
                    syncing = true
                    binding.seekbarSpeedR.progress = Color.red(typed)
                    binding.seekbarSpeedG.progress = Color.green(typed)
                    binding.seekbarSpeedB.progress = Color.blue(typed)
                    // Only the bars and preview change here; the text stays exactly as typed.
                    binding.ivColorIcon.setBackgroundColor(typed)
                    syncing = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.tvOk.setOnClickListener {
            // Typed "#ff8800" reaches the callback as "#FF8800"; text that does not parse reaches
            // it as null.
            onColorSelected?.invoke(parse(binding.viewEd.text.toString())?.let { hex(it) })
            dismissAllowingStateLoss()
        }
        binding.tvCancle.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    /** Shows [color] in the preview and the text, and on the seek bars when [bars]. */
    private fun showColor(color: Int, bars: Boolean) {
        syncing = true
        if (bars) {
            binding.seekbarSpeedR.progress = Color.red(color)
            binding.seekbarSpeedG.progress = Color.green(color)
            binding.seekbarSpeedB.progress = Color.blue(color)
        }
        binding.viewEd.setText(hex(color))
        binding.ivColorIcon.setBackgroundColor(color)
        syncing = false
    }

    /**
     * Masks off alpha and pads to six upper-case digits, e.g. Color.BLACK 0xFF000000 gives
     * "#000000".
     */
    private fun hex(color: Int) = String.format("#%06X", color and 0xFFFFFF)

    /**
     * The whole text must match, so "#FFF" and the eight-digit "#80FF0000" both give null; a match
     * is parsed as a fully opaque colour.
     */
    private fun parse(text: String?): Int? =
        if (text != null && Regex("#[0-9A-Fa-f]{6}").matches(text)) Color.parseColor(text) else null
}
