package com.quadelin.wallet.data.room

import com.quadelin.wallet.data.model.IdentityObject
import com.quadelin.wallet.data.model.IdentityProvider
import java.io.Serializable

/**
 * A row of identity_table. status is "done" once the provider has issued the identity;
 * nextAccountNumber is advanced each time an account is made for it.
 */
data class Identity(
    val id: Int,
    val name: String,
    var status: String,
    val detail: String?,
    val codeUri: String,
    var nextAccountNumber: Int,
    val identityProvider: IdentityProvider,
    var identityObject: IdentityObject?,
    val privateIdObjectDataEncrypted: String
) : Serializable
