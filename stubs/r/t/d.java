// Stand-in for a shrunk name: Room's EntityInsertionAdapter under its shrunk members.
package r.t;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public abstract class d<T> extends EntityInsertionAdapter<T> {
    public d(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(r.v.a.f statement, T entity);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        d(new r.v.a.g.f(statement), entity);
    }

    public void e(T[] entities) {
        insert(entities);
    }

    public List<Long> f(T[] entities) {
        return insertAndReturnIdsList(entities);
    }
}
