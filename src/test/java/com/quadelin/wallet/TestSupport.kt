package com.quadelin.wallet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quadelin.wallet.data.room.WalletDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each test has a new Application, the database a static singleton: close and drop it, open a new one. */
fun freshDatabase(): WalletDatabase {
    dropDatabase()
    return WalletDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
}

fun dropDatabase() {
    WalletDatabase::class.java.getDeclaredField("INSTANCE").apply {
        isAccessible = true
        (get(null) as WalletDatabase?)?.close()
        set(null, null)
    }
}

/** Runs the main looper until check() holds (Room answers on background threads). */
fun waitUntil(what: String = "condition", check: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    fail("never reached: $what")
}

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.started(target: Class<*>): Intent =
    shadowOf(this).nextStartedActivity.also { assertEquals(target.name, it.component!!.className) }
