// Stand-in for a shrunk name: a bindable statement that can also be executed.
package r.v.a.g;

import androidx.sqlite.db.SupportSQLiteStatement;

public class f extends e implements r.v.a.f {
    public f(SupportSQLiteStatement statement) {
        super(statement);
    }

    public int b() {
        return e.executeUpdateDelete();
    }
}
