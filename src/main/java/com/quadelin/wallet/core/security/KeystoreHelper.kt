package com.quadelin.wallet.core.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

/**
 * Gives the cipher that the biometric prompt unlocks, from an AES key kept in the Android keystore.
 */
class KeystoreHelper {

    /**
     * A cipher set up to encrypt with the biometrics key, which is created on first use. Null when
     * the key was invalidated (biometrics changed since it was made); KeystoreEncryptionException
     * when the keystore fails.
     */
    @Throws(KeystoreEncryptionException::class)
    fun initCipher(): Cipher? {
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.load(null)
            if (!keyStore.containsAlias(KEY_NAME)) {
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
                keyGenerator.init(
                    KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(true)
                        .build()
                )
                keyGenerator.generateKey()
            }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(KEY_NAME, null))
            return cipher
        } catch (e: KeyPermanentlyInvalidatedException) {
            return null
        } catch (e: GeneralSecurityException) {
            throw KeystoreEncryptionException(e)
        } catch (e: IOException) {
            throw KeystoreEncryptionException(e)
        }
    }

    private companion object {
        const val ANDROID_KEYSTORE = "AndroidKeyStore"
        const val KEY_NAME = "biometrics_key"
        const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    }
}
