package com.quadelin.wallet.data.room

import java.io.Serializable

/**
 * A row of recipient_table: a named address funds can be sent to.
 */
data class Recipient(
    val id: Int,
    val name: String,
    val address: String
) : Serializable
