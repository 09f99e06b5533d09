package app.wallet.core.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. A fragment that caches its views clears the cache when its view is
 * destroyed. A fragment that shows a title sets it itself.
 */
public abstract class BaseFragment extends Fragment {
    public BaseFragment() {
    }

    public void clearFindViewByIdCache() {
    }
}
