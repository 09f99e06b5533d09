package com.quadelin.wallet.data.model

import java.io.Serializable

/**
 * The credential an account was deployed with, as the wallet library gives it.
 */
data class CredentialWrapper(
    val value: String
) : Serializable
