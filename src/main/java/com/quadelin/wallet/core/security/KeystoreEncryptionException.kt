package com.quadelin.wallet.core.security

/**
 * The Android keystore failed to give the key or cipher; cause is the keystore's own exception.
 */
class KeystoreEncryptionException(cause: Throwable) : Exception(cause)
