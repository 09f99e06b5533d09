/*
 * Copies a fixed text to the system clipboard when a view is clicked, then confirms with a short
 * toast. The clip label and the toast message both come from string resources read through the
 * fragment's activity.
 */
package app.accountdetails.release

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import software.quadelin.mobilewallet.testnet.R
import java.text.DateFormat

/**
 * Click listener that copies the release text to the clipboard.
 */
class ClipboardCopyListener(private val text: String, view: View,
                            private val fragment: ReleaseScheduleFragment, format: DateFormat) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
            // The clip is plain text, and the string resource is only its label; the copied
            // content is the text given to the constructor.
            setPrimaryClip(ClipData.newPlainText(fragment.activity.getString(R.string.account_release_schedule_copy_title),  this@ClipboardCopyListener.text))
        }
        // The toast runs after the clip is set, so it appears only once the copy call has
        // returned.
        Toast.makeText(fragment.activity, fragment.activity.getString(R.string.account_release_schedule_copied), Toast.LENGTH_SHORT).show()
    }
}
