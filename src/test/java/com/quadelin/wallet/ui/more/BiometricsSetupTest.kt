/*
 * Drives the biometrics setup screen under Robolectric, with `AndroidKeyStoreStandIn` installed
 * before each test so the app finds an "AndroidKeyStore" provider. Each test builds a new
 * activity, clicks one of its buttons and idles the main looper so posted work runs. It then
 * checks the prompt, the activity's result, or the snackbar text. The error test changes the
 * provider between two launches: first it removes the provider, then it reinstalls it and
 * invalidates a key.
 */
package com.quadelin.wallet.ui.more

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.quadelin.wallet.App
import com.quadelin.wallet.ui.auth.setupbiometrics.AuthSetupBiometricsActivity
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import java.security.Security
import software.quadelin.mobilewallet.testnet.R

/** Biometrics setup shows the prompt with the keystore cipher, skip and success finish with RESULT_OK;
 *  keystore errors are shown. */
@RunWith(RobolectricTestRunner::class)
class BiometricsSetupTest {
    /**
     * `install()` removes both providers, clears the key map and registers them again, so every
     * test starts with no stored key, even after an earlier test removed the provider.
     */
    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    private fun start() = Robolectric.buildActivity(AuthSetupBiometricsActivity::class.java).setup().get()

    /**
     * Idling the main looper after the click runs work the click posted; without it the assertions
     * would run before the prompt, finish or snackbar exists.
     */
    private fun click(activity: Activity, buttonId: Int) {
        activity.findViewById<Button>(buttonId)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun setupShowsPromptAndSuccessFinishes() {
        val activity = start()
        click(activity, R.id.setup_biometrics_button)
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // The success callback is delivered through the looper, so it is idled again before the
        // activity's finishing state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun skipFinishesWithResultOk() {
        val activity = start()
        // Skipping shows no prompt, yet it gives the same RESULT_OK as a successful setup.
        click(activity, R.id.skip_biometrics_button)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun keystoreErrorsAreShown() {
        // With no "AndroidKeyStore" provider registered, the keystore lookup fails, and the screen
        // is expected to show `app_error_keystore`.
        Security.removeProvider("AndroidKeyStore")
        assertSnackbar(R.string.app_error_keystore)

        AndroidKeyStoreStandIn.install()
        // `invalidateKeys` marks only keys already stored, so the helper's `initCipher` runs
        // first. Any later cipher init with an invalidated key throws
        // `KeyPermanentlyInvalidatedException`, which should show the invalidated-key message.
        App.getCore().keystoreHelper.initCipher()
        AndroidKeyStoreStandIn.invalidateKeys()
        assertSnackbar(R.string.app_error_keystore_key_invalidated)
    }

    /**
     * A new activity is started on each call, so its setup sees the provider state of that moment.
     * The message is read from Material's `snackbar_text` view.
     */
    private fun assertSnackbar(messageId: Int) {
        val activity = start()
        click(activity, R.id.setup_biometrics_button)
        val text = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        assertEquals(activity.getString(messageId), text.text.toString())
    }
}
