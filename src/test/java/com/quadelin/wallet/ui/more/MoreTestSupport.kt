package com.quadelin.wallet.ui.more

import android.os.Looper
import com.quadelin.wallet.data.room.WalletDatabase
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each test has a new Application: drop the database singleton and open a new database. */
internal fun freshDatabase(): WalletDatabase {
    WalletDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    return WalletDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
}

/** Runs the main looper until check() holds (Room work finishes on background threads). */
internal fun waitUntil(check: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    fail("condition not reached")
}
