// Stand-in for a shrunk name: Room's EntityDeletionOrUpdateAdapter under its shrunk members.
package r.t;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class c<T> extends EntityDeletionOrUpdateAdapter<T> {
    public c(RoomDatabase database) {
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

    public int e(T entity) {
        return handle(entity);
    }

    public int f(T[] entities) {
        return handleMultiple(entities);
    }
}
