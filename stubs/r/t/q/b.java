// Stand-in for a shrunk name: hands on to Room's DBUtil.query.
package r.t.q;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import r.t.j;

public final class b {
    private b() {
    }

    public static Cursor a(RoomDatabase db, j statement, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, statement.query, maybeCopy, signal);
    }
}
