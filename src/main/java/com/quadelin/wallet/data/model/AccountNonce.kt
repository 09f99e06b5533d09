package com.quadelin.wallet.data.model

import java.io.Serializable

/**
 * The sequence number a transfer was sent with from its account.
 */
data class AccountNonce(
    val nonce: Long
) : Serializable
