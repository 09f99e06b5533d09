package com.quadelin.wallet.data.model

import java.io.Serializable

/**
 * The amounts of an account that are released later, one release per entry.
 */
data class AccountReleaseSchedule(
    val releases: List<Release>
) : Serializable {

    /**
     * An amount released at timestamp (milliseconds since the epoch).
     */
    data class Release(
        val timestamp: Long,
        val amount: Long
    ) : Serializable
}
