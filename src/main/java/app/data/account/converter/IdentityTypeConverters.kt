package app.data.account.converter

import com.quadelin.wallet.App
import com.quadelin.wallet.data.model.IdentityObject
import com.quadelin.wallet.data.model.IdentityProvider

/**
 * An identity's provider and identity object are stored as JSON text. A null object is written
 * as "null", which reads back as null.
 */
class IdentityTypeConverters {
    fun fromIdentityProvider(value: IdentityProvider): String = App.getCore().gson.toJson(value)

    fun toIdentityProvider(value: String): IdentityProvider =
        App.getCore().gson.fromJson(value, IdentityProvider::class.java)

    fun fromIdentityObject(value: IdentityObject?): String = App.getCore().gson.toJson(value)

    fun toIdentityObject(value: String?): IdentityObject? =
        App.getCore().gson.fromJson(value, IdentityObject::class.java)
}
