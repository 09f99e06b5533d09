// Stand-in for a shrunk name: holds the real statement that the bind calls reach.
package r.v.a.g;

import androidx.sqlite.db.SupportSQLiteStatement;

public class e {
    public final SupportSQLiteStatement e;

    public e(SupportSQLiteStatement statement) {
        this.e = statement;
    }
}
