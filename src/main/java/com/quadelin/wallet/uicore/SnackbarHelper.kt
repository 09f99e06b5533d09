package com.quadelin.wallet.uicore

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a short message at the bottom of a screen.
 */
class SnackbarHelper {
    fun show(view: View, messageId: Int) {
        Snackbar.make(view, messageId, Snackbar.LENGTH_LONG).show()
    }
}
