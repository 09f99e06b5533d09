package com.quadelin.wallet.data.model

import java.io.Serializable

/**
 * What an identity provider issued: the attributes an account may reveal.
 */
data class IdentityObject(
    val attributes: List<IdentityAttribute>
) : Serializable
