/*
 * Handles clicks on the account QR code screen by either sending the account address to another
 * app through a share chooser or copying it to the clipboard and confirming with a snackbar. The
 * action code and the host are fixed when the listener is built; the host is held as Any and cast
 * only when a click arrives.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quadelin.wallet.ui.account.accountqrcode.AccountQRCodeActivity
import software.quadelin.mobilewallet.testnet.R

// action 0 shares the account address, action 1 copies it to the clipboard
class AccountQrActionListener(val action: Int, val activity: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any action value other than 0 or 1 makes every click throw.
        when (action) {
            0 -> {
                // The cast throws if the host is not an AccountQRCodeActivity and otherwise lets
                // the following lines reach viewModel directly.
                activity as AccountQRCodeActivity
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.viewModel.account.address)
                // A null chooser title still lets the user pick the target app each time.
                activity.startActivity(Intent.createChooser(shareIntent, null))
            }
            1 -> {
                activity as AccountQRCodeActivity
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("txt", activity.viewModel.account.address))
                // The snackbar is attached to the activity's root_layout view.
                activity.snackbarHelper.show(activity.findViewById<CoordinatorLayout>(R.id.root_layout), R.string.account_qr_code_copied)
            }
            else -> throw NullPointerException()
        }
    }
}
