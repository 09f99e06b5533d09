package app.wallet.core.ui.base;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the app's fragments. A fragment that caches its views clears the cache when its view is
 * destroyed. A fragment that shows a title sets it itself.
 */
public abstract class BaseFragment extends Fragment {
    public BaseFragment() {
    }

    /** The call that a Kotlin constructor with its title argument left to its default compiles to. */
    public BaseFragment(Integer titleId, int defaults, DefaultConstructorMarker marker) {
    }

    public void clearFindViewByIdCache() {
    }
}
