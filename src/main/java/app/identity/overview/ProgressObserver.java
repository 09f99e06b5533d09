/*
 * Shows or hides the overview's progress layout each time the view model's progress flag changes,
 * skipping null values.
 */
package app.identity.overview;

import androidx.lifecycle.Observer;

public final class ProgressObserver<T> implements Observer<T> {
    public final IdentityOverviewFragment fragment;

    public ProgressObserver(IdentityOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T o) {
        Boolean visible = (Boolean) o;
        if (visible != null) {
            IdentityOverviewFragment.setProgressVisible(fragment, visible);
        }
    }
}
