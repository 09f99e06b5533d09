package app.wallet.core.ui.base;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the app's fragments. A fragment that caches its views clears the cache when its view is
 * destroyed.
 */
public abstract class BaseFragment extends Fragment {
    public final Integer titleId;

    public BaseFragment(Integer titleId) {
        this.titleId = titleId;
    }

    /** Bit 0 of defaults set means no title was given. */
    public BaseFragment(Integer titleId, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? null : titleId);
    }

    public void clearFindViewByIdCache() {
    }
}
