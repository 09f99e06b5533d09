/*
 * Handles the two buttons of the biometric setup screen. Kind 1 skips setup. Kind 0 builds the
 * prompt text, gets a cipher from the app's keystore helper and starts the activity's
 * BiometricPrompt with that cipher. When no cipher can be had, an error event is posted to the
 * view model's errorLiveData and no prompt is shown. The listener only starts the prompt and does
 * not see the authentication result.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.biometric.BiometricPrompt;

import app.wallet.core.ui.auth.biometrics.BiometricsSetupViewModel;
import app.wallet.core.util.event.Event;

import com.quadelin.wallet.App;
import com.quadelin.wallet.core.security.KeystoreEncryptionException;
import com.quadelin.wallet.ui.auth.setupbiometrics.AuthSetupBiometricsActivity;

import java.util.Objects;

import javax.crypto.Cipher;

import kotlin.jvm.internal.Intrinsics;

import software.quadelin.mobilewallet.testnet.R;

/**
 * Kind 0 starts biometric setup. Kind 1 skips it and finishes with RESULT_OK, so the caller
 * gets the same result code as for a finished setup. Other kinds throw NullPointerException.
 */
public final class BiometricSetupClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are handled by onClick.
     */
    public final int kind;
    public final Object owner;

    public BiometricSetupClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                AuthSetupBiometricsActivity authSetupBiometricsActivity = (AuthSetupBiometricsActivity) this.owner;
                authSetupBiometricsActivity.setResult(Activity.RESULT_OK);
                authSetupBiometricsActivity.finish();
                return;
            }
            throw null;
        }
        AuthSetupBiometricsActivity activity = (AuthSetupBiometricsActivity) this.owner;
        Objects.requireNonNull(activity);
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        builder.setTitle(activity.getString(R.string.auth_setup_biometrics_dialog_title));
        builder.setSubtitle(activity.getString(R.string.auth_setup_biometrics_dialog_subtitle));
        // Asks the prompt not to wait for an extra confirmation tap after a passive biometric such
        // as a face is recognised.
        builder.setConfirmationRequired(false);
        // BiometricPrompt requires a negative button text when device credentials are not allowed;
        // build() throws without it.
        builder.setNegativeButtonText(activity.getString(R.string.auth_setup_biometrics_dialog_cancel));
        BiometricPrompt.PromptInfo promptInfo = builder.build();
        // Throws IllegalStateException if build() returned null.
        Intrinsics.checkExpressionValueIsNotNull(promptInfo, "BiometricPrompt.PromptIn\u2026el))\n            .build()");
        // The view model is checked before any keystore work, so an unset view model fails before
        // a cipher is created.
        BiometricsSetupViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Cipher cipher;
        try {
            // A null return and a thrown KeystoreEncryptionException both leave cipher null, but
            // each posts a different error string.
            cipher = App.getCore().keystoreHelper.initCipher();
            if (cipher == null) {
                // postValue may be called from any thread and delivers on the main thread; the
                // Event wrapper carries the string resource id.
                viewModel.errorLiveData.postValue(new Event<>(R.string.app_error_keystore_key_invalidated));
            }
        } catch (KeystoreEncryptionException unused) {
            viewModel.errorLiveData.postValue(new Event<>(R.string.app_error_keystore));
            cipher = null;
        }
        if (cipher != null) {
            BiometricPrompt biometricPrompt = activity.biometricPrompt;
            if (biometricPrompt != null) {
                // The CryptoObject binds the cipher to this authentication, so the cipher becomes
                // usable only after a successful biometric match.
                biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("biometricPrompt");
                throw null;
            }
        }
    }
}
