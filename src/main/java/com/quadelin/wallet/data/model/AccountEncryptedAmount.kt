package com.quadelin.wallet.data.model

import java.io.Serializable

/**
 * The encrypted (shielded) balance of an account: its own amount and the amounts it received.
 */
data class AccountEncryptedAmount(
    val selfAmount: String,
    val incomingAmounts: List<String>,
    val startIndex: Int
) : Serializable
