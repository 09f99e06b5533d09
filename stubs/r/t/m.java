// Stand-in for a shrunk name: Room's SharedSQLiteStatement under its shrunk members.
package r.t;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class m extends SharedSQLiteStatement {
    public m(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    public r.v.a.f a() {
        return new r.v.a.g.f(acquire());
    }

    public void c(r.v.a.f statement) {
        release(((r.v.a.g.f) statement).e);
    }
}
