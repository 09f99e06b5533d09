/*
 * Resolves string resource ids against the activity and shows a CustomDialogFragment in its
 * fragment manager.
 */
package app.wallet.core.widgets.dialogs

import androidx.appcompat.app.AppCompatActivity
import com.quadelin.wallet.uicore.dialog.CustomDialogFragment

/**
 * Shows the app's dialogs over an activity.
 */
class DialogsHelper {
    fun showPositive(activity: AppCompatActivity, requestCode: Int, titleId: Int, messageId: Int, positiveId: Int) {
        // requestCode is passed through unchanged, and every dialog shown from here uses the same
        // fixed tag.
        CustomDialogFragment.newInstance(activity, requestCode, CustomDialogFragment.EDialogType.Positive,
                activity.getString(titleId), activity.getString(messageId), activity.getString(positiveId), null)
                .show(activity.supportFragmentManager, "CustomDialogFragmentTag")
    }
}
