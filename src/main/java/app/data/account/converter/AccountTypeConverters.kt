package app.data.account.converter

import com.google.gson.reflect.TypeToken
import com.quadelin.wallet.App
import com.quadelin.wallet.data.model.AccountEncryptedAmount
import com.quadelin.wallet.data.model.AccountReleaseSchedule
import com.quadelin.wallet.data.model.CredentialWrapper
import com.quadelin.wallet.data.model.IdentityAttribute

/**
 * An account's structured columns are stored as JSON text with App's Gson, the same one the
 * account DAO writes the credential and release schedule with. Null is written as "null" and
 * "null" or SQL NULL reads back as null.
 */
class AccountTypeConverters {
    fun fromIdentityAttributeList(value: List<IdentityAttribute>): String = App.getCore().gson.toJson(value)

    fun toIdentityAttributeList(value: String): List<IdentityAttribute> =
        App.getCore().gson.fromJson(value, object : TypeToken<List<IdentityAttribute>>() {}.type)

    fun toCredentialWrapper(value: String?): CredentialWrapper? =
        App.getCore().gson.fromJson(value, CredentialWrapper::class.java)

    fun fromAccountEncryptedAmount(value: AccountEncryptedAmount?): String = App.getCore().gson.toJson(value)

    fun toAccountEncryptedAmount(value: String?): AccountEncryptedAmount? =
        App.getCore().gson.fromJson(value, AccountEncryptedAmount::class.java)

    fun toAccountReleaseSchedule(value: String?): AccountReleaseSchedule? =
        App.getCore().gson.fromJson(value, AccountReleaseSchedule::class.java)
}
