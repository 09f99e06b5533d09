package com.quadelin.wallet.data.model

/**
 * How far an account's shielded balance is decrypted; stored as its code.
 */
enum class ShieldedAccountEncryptionStatus(val code: Int) {
    ENCRYPTED(0),
    DECRYPTED(1)
}
