package app.recipient

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import app.data.account.RecipientDao
import com.quadelin.wallet.data.room.Recipient

/**
 * Repository for the stored recipients.
 */
class RecipientRepository(private val recipientDao: RecipientDao) {

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    val recipients:LiveData<List<Recipient>> = recipientDao.observeAll()

    /**
     * A suspend function, so callers must run it from a coroutine.
     */
    @WorkerThread
    suspend fun insert(recipient: Recipient) {
        recipientDao.insertAll(recipient)
    }

    @WorkerThread
    suspend fun insertAll(recipients: List<Recipient>) {
        // The list is spread into one vararg call; an empty list passes an empty array.
        recipientDao.insertAll(*recipients.toTypedArray())
    }
}
