/*
 * Hides the soft keyboard and then passes the received value, as an int, to the activity's
 * snackbar helper along with the root layout.
 */
package app.newaccount.identity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.core.callback.ValueCallback
import com.quadelin.wallet.ui.account.newaccountidentityattributes.NewAccountIdentityAttributesActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * Callback that hides the soft keyboard and shows the received value
 * in a snackbar on the root layout.
 */
class NewAccountIdentityValueCallback(private val activity: NewAccountIdentityAttributesActivity): ValueCallback() {

    override fun onValue(value: Any?) {
        // A null or non-numeric value throws here, before the keyboard is touched. A fractional
        // number is truncated by toInt.
        val position = (value as Number).toInt()

        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new unattached View stands in so that a window token can still
        // be passed.
        inputManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken,0)

        activity.snackbarHelper.show(activity.findViewById<CoordinatorLayout>(R.id.root_layout), position)
    }
}
