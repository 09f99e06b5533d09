/*
 * Gets BiometricsSetupViewModel and shows its error message events in a snackbar over the content
 * view. It builds the BiometricPrompt whose success callback ends the screen, and hands both
 * buttons to BiometricSetupClickListener with this activity.
 */
package com.quadelin.wallet.ui.auth.setupbiometrics

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.wallet.core.ui.auth.biometrics.BiometricsSetupViewModel
import app.wallet.core.ui.base.BaseActivity
import software.quadelin.mobilewallet.testnet.R
import unnamed.BiometricSetupClickListener

/**
 * Offers biometrics: setup (BiometricSetupClickListener kind 0) shows the prompt with the keystore
 * cipher and finishes with RESULT_OK when it succeeds; skip (kind 1) finishes with RESULT_OK too.
 */
class AuthSetupBiometricsActivity : BaseActivity() {
    /**
     * Both lateinit fields are set in onCreate and must not be read before it.
     */
    lateinit var viewModel: BiometricsSetupViewModel
    lateinit var biometricPrompt: BiometricPrompt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_setup_biometrics)
        setTitle(R.string.auth_setup_biometrics_title)
        viewModel = ViewModelProvider(this).get(BiometricsSetupViewModel::class.java)
        viewModel.errorLiveData.observe(this) { event ->
            event.getContentIfNotHandled()?.let { snackbarHelper.show(findCachedView<View>(android.R.id.content), it) }
        }
        // The callback runs on the main executor. Only success is overridden, so an error or a
        // rejected attempt leaves the screen open with no result set.
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                setResult(RESULT_OK)
                finish()
            }
        })
        findCachedView<Button>(R.id.setup_biometrics_button).setOnClickListener(BiometricSetupClickListener(0, this))
        findCachedView<Button>(R.id.skip_biometrics_button).setOnClickListener(BiometricSetupClickListener(1, this))
    }

    companion object {
        const val REQUEST_CODE = 2001
    }
}
