package com.quadelin.wallet.data.model

import java.io.Serializable

/**
 * One attribute of an identity, such as a name or a country, with its value.
 */
data class IdentityAttribute(
    val name: String,
    val value: String
) : Serializable
