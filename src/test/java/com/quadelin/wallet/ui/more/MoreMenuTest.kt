/*
 * Opens Main on an empty database, drops the activity it starts first, switches to the More menu
 * and walks its six rows. For each row it clicks, takes the intent Main started for the expected
 * class, builds that activity from the intent and compares the activity's title with the row's
 * string.
 */
package com.quadelin.wallet.ui.more

import android.app.Activity
import android.widget.TextView
import com.quadelin.wallet.click
import com.quadelin.wallet.freshDatabase
import com.quadelin.wallet.started
import com.quadelin.wallet.ui.MainActivity
import com.quadelin.wallet.ui.more.about.AboutActivity
import com.quadelin.wallet.ui.more.alterpassword.AlterPasswordActivity
import com.quadelin.wallet.ui.more.dev.DevActivity
import com.quadelin.wallet.ui.more.export.ExportActivity
import com.quadelin.wallet.ui.more.import_.ImportActivity
import com.quadelin.wallet.ui.recipient.recipientlist.RecipientListActivity
import com.quadelin.wallet.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import software.quadelin.mobilewallet.testnet.R

/** The More menu from Main opens its six screens, each with its title. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {
    @Test
    fun rowsOpenTheirScreensWithTitles() {
        freshDatabase()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no identity stored, Main first starts the biometrics setup.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        // Clearing the queue of started activities keeps the earlier launch out of the lookups
        // made for each row.
        shadowOf(main).clearNextStartedActivities()
        shadowOf(main).clickMenuItem(R.id.more_menu)
        // The rows exist only once the More content is inflated, so the test polls for one of
        // them.
        waitUntil { main.findViewById<TextView>(R.id.more_dev_row) != null }
        assertEquals(main.getString(R.string.more_title), main.title.toString())
        // Maps each row id to its expected screen class and title string. `mapOf` keeps insertion
        // order, so the rows are clicked in this order.
        val rows = mapOf(
            R.id.more_dev_row to (DevActivity::class.java to R.string.more_dev_title),
            R.id.more_recipients_row to (RecipientListActivity::class.java to R.string.more_recipients_title),
            R.id.more_export_row to (ExportActivity::class.java to R.string.more_export_title),
            R.id.more_import_row to (ImportActivity::class.java to R.string.more_import_title),
            R.id.more_about_row to (AboutActivity::class.java to R.string.more_about_title),
            R.id.more_alter_password_row to (AlterPasswordActivity::class.java to R.string.more_alter_password_title)
        )
        for ((rowId, screen) in rows) {
            main.click(rowId)
            val intent = main.started(screen.first)
            // Building the screen from the started intent gives it the same extras Main sent.
            val opened: Activity = Robolectric.buildActivity(screen.first, intent).setup().get()
            assertEquals(main.getString(screen.second), opened.title.toString())
        }
    }
}
