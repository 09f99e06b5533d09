// Stand-in for a shrunk name: a lifecycle Observer whose onChanged calls a.
package r.o;

import androidx.lifecycle.Observer;

public interface p extends Observer<Object> {
    void a(Object value);

    @Override
    default void onChanged(Object value) {
        a(value);
    }
}
