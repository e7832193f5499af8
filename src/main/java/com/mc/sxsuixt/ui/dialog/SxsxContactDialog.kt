/*
 * Dialog fragment that shows a fixed contact email and copies it to the clipboard. show adds a new
 * instance to the activity's fragment manager. onCreateView inflates the binding, onViewCreated
 * fills the text and wires the buttons through private companion helpers, and onStart sizes the
 * window. The email text and the copy button both copy and show a short toast, and the close
 * button dismisses.
 */
package com.mc.sxsuixt.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mc.sxsuixt.databinding.ContactDialogBinding

class SxsxContactDialog:DialogFragment() {
    companion object{
        fun show(
            activity: FragmentActivity,
        ) {
            // Each call adds a fresh instance under the class simple name; nothing checks for one
            // already showing, so repeated calls stack dialogs.
            val dialog = SxsxContactDialog()
            // Commits at once without a back stack entry, and is allowed after state is saved, so
            // show is safe to call late in the lifecycle.
            activity.supportFragmentManager.beginTransaction().add(dialog, SxsxContactDialog::class.java.simpleName)
                .commitNowAllowingStateLoss()
        }
        /**
         * Routes through the dialog instance because copyToClipboard is a private member of the
         * fragment, which the companion can still reach.
         */
        private fun copyEmail(dialogInstance: SxsxContactDialog, email: String){
            dialogInstance.copyToClipboard(email)
        }
        private fun onEmailClick(
            copyAction: () -> Unit,
            view: View
        ) {
            copyAction.invoke()
        }
        private fun onCopyButtonClick(
            copyAction: () -> Unit,
            view: View
        ) {
            copyAction.invoke()
        }
        private fun onCloseClick(
            dialogInstance: SxsxContactDialog,
            view: View
        ) {
            // Dismissing with state loss allowed matches how show commits, so closing after state
            // is saved does not throw.
            dialogInstance.dismissAllowingStateLoss()
        }
    }

    /**
     * Assigned in onCreateView, which the fragment calls before onViewCreated, so the listeners
     * set there can read it.
     */
    private lateinit var binding: ContactDialogBinding

    private fun copyToClipboard(email: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("email", email)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContactDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Width is 85% of the screen width, truncated: a 1080 px display gives 918 px; height
        // wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog?.let {
            val window = it.window
            window?.let { w ->
                val params = w.attributes
                params.width = width
                params.gravity = Gravity.CENTER
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                w.attributes = params
                w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val email = "support@contact.example"
        binding.emailView.text = email

        // One lambda captures this fragment, so the email text and the copy button run the same
        // copy of the same string.
        val copyAction: () -> Unit = { copyEmail(this, "support@contact.example") }
        binding.emailView.setOnClickListener {
            onEmailClick(copyAction, it)
        }
        binding.copyButton.setOnClickListener {
            onCopyButtonClick(copyAction, it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(this, it)
        }
    }
}
