package com.quadelin.wallet.uicore.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A dialog with a title, a message, a positive button and, for PositiveNegative, a negative one.
 * Either button closes it.
 */
class CustomDialogFragment : DialogFragment() {

    enum class EDialogType { Positive, PositiveNegative }

    companion object {
        /** The caller's context and request code are not kept: the buttons only close the dialog. */
        @JvmStatic
        fun newInstance(context: Context, requestCode: Int, type: EDialogType, title: String, message: String,
                        positive: String, negative: String?) = CustomDialogFragment().apply {
            arguments = bundleOf("type" to type, "title" to title, "message" to message, "positive" to positive, "negative" to negative)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString("title"))
                .setMessage(arguments.getString("message"))
                .setPositiveButton(arguments.getString("positive"), null)
        if (arguments.getSerializable("type") == EDialogType.PositiveNegative) {
            builder.setNegativeButton(arguments.getString("negative"), null)
        }
        return builder.create()
    }
}
