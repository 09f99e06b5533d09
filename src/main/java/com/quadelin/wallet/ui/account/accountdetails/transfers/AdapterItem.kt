package com.quadelin.wallet.ui.account.accountdetails.transfers

/**
 * An entry of a list with headers: a header or an item. A plain AdapterItem of type Item is the
 * loading row.
 */
open class AdapterItem(val type: ItemType) {
    enum class ItemType { Header, Item }
}
