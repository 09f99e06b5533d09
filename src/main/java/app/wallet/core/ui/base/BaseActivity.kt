package app.wallet.core.ui.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quadelin.wallet.uicore.SnackbarHelper

/**
 * Base of the app's activities: the snackbar helper and view lookup by id.
 */
open class BaseActivity : AppCompatActivity() {
    val snackbarHelper = SnackbarHelper()

    fun <T : View> findCachedView(id: Int): T = findViewById(id)
}
