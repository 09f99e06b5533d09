package com.quadelin.wallet.data.model

import java.io.Serializable

/**
 * An identity provider from the providers data file: its name and the address of its page.
 */
data class IdentityProvider(
    val name: String,
    val url: String
) : Serializable
