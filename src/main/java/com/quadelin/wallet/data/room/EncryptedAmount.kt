package com.quadelin.wallet.data.room

import java.io.Serializable

/**
 * A row of encrypted_amount_table: the decrypted amount of an encrypted amount, keyed by it.
 */
data class EncryptedAmount(
    val encryptedkey: String,
    val amount: String?
) : Serializable
