// Stand-in for a shrunk name: wraps Room's RoomSQLiteQuery.
package r.t;

import androidx.room.RoomSQLiteQuery;

public final class j {
    public final RoomSQLiteQuery query;

    private j(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static j i(String sql, int argCount) {
        return new j(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void k(int index, long value) {
        query.bindLong(index, value);
    }

    public void n(int index) {
        query.bindNull(index);
    }

    public void q(int index, String value) {
        query.bindString(index, value);
    }

    public void r() {
        query.release();
    }
}
