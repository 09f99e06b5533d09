package app.newaccount.setup

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.core.callback.ValueCallback
import com.quadelin.wallet.ui.account.newaccountsetup.NewAccountSetupActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * Callback that hides the soft keyboard and shows the received value
 * in a snackbar on the root layout.
 */
class NewAccountSetupValueCallback(private val activity: NewAccountSetupActivity): ValueCallback() {

    override fun onValue(value: Any?) {
        // value must be a Number; null or another type throws, and 2.7 becomes 2.
        val position = (value as Number).toInt()

        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If nothing has focus, a new detached View yields a null token, so no keyboard is hidden.
        inputManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken,0)

        activity.snackbarHelper.show(activity.findViewById<CoordinatorLayout>(R.id.root_layout), position)
    }
}
