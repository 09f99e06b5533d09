package app.accountdetails.transactions

import com.quadelin.wallet.ui.account.accountdetails.transfers.AdapterItem

/**
 * A date header in the transaction list.
 */
class HeaderItem(val title: String) : AdapterItem(ItemType.Header)
