/*
 * Screen listing the wallet's identities, with a progress indicator while loading and an
 * empty-state layout when there are none. onCreate obtains a fragment-scoped
 * IdentityOverviewViewModel and the host activity's MainViewModel and registers ProgressObserver
 * and IdentityListObserver; onCreateView then builds the layout, the IdentityAdapter and the
 * button listeners. The list observer writes into identityAdapter and toggles views found through
 * findCachedViewById, whose cache onDestroyView empties so a rebuilt view is looked up fresh. Taps
 * start the creation, import or detail screens through small listener classes.
 */
package app.identity.overview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quadelin.wallet.ui.MainViewModel;
import com.quadelin.wallet.ui.identity.identitycreate.IdentityCreateActivity;
import com.quadelin.wallet.ui.more.import_.ImportActivity;

import java.util.HashMap;

import app.wallet.core.ui.base.BaseFragment;
import app.wallet.core.ui.common.IdentityAdapter;

import software.quadelin.mobilewallet.testnet.R;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityOverviewFragment extends BaseFragment {

    /**
     * These stay null until onCreate sets the two view models and onCreateView sets the adapter.
     */
    public IdentityOverviewViewModel viewModel;
    public MainViewModel mainViewModel;
    public IdentityAdapter identityAdapter;

    public IdentityOverviewFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true);

        Activity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        // AndroidViewModelFactory builds the view model through its constructor taking an
        // Application, which IdentityOverviewViewModel needs to open the database.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
        // The canonical name forms the store key, so the same key in the same store returns the
        // same instance.
        this.viewModel = new ViewModelProvider(this, factory).get(IdentityOverviewViewModel.class);

        ComponentActivity hostActivity = this.getActivity();
        if (hostActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
        // Scoping to the host activity's store gives this fragment the same MainViewModel instance
        // as the activity and its other fragments, so the title set later reaches the shared
        // model.
        this.mainViewModel = new ViewModelProvider(hostActivity, factory).get(MainViewModel.class);

        IdentityOverviewViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observers are registered here, before onCreateView creates the adapter that
        // IdentityListObserver writes to.
        currentViewModel.progress.observe(this, new ProgressObserver<>(this));
        currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        currentViewModel.identities.observe(this, new IdentityListObserver<>(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu == null) {
            Intrinsics.checkNotNullParameter(menu, "menu");
            throw null;
        } else if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        } else {
            // Adds the add_item_menu entries to the toolbar; the add action itself is handled in
            // onOptionsItemSelected.
            inflater.inflate(R.menu.add_item_menu, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        } else {
            View rootView = inflater.inflate(R.layout.fragment_identities_overview, container, false);
            Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
            // mainViewModel must already be set by onCreate, because creating the view pushes the
            // screen title to it.
            MainViewModel mainModel = this.mainViewModel;
            if (mainModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                throw null;
            } else {
                String title = this.getString(R.string.identities_overview_title);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.identities_overview_title)");
                mainModel.setTitle(title);
                RelativeLayout progressLayout = rootView.findViewById(R.id.progress_layout);
                Intrinsics.checkExpressionValueIsNotNull(progressLayout, "view.progress_layout");
                // Each new view starts with the progress indicator showing and the empty state
                // hidden, so neither shows wrongly until ProgressObserver or the list observer
                // sets them.
                progressLayout.setVisibility(View.VISIBLE);
                LinearLayout noIdentityLayout = rootView.findViewById(R.id.no_identity_layout);
                Intrinsics.checkExpressionValueIsNotNull(noIdentityLayout, "view.no_identity_layout");
                noIdentityLayout.setVisibility(View.GONE);
                rootView.findViewById(R.id.new_identity_button).setOnClickListener(new IdentityCreateClickListener(this));
                rootView.findViewById(R.id.import_button).setOnClickListener(new unnamed.IdentityCreateClickListener(1, this));
                // A fresh adapter is made for every view, replacing the one the list observer
                // wrote to before.
                identityAdapter = new IdentityAdapter();
                ((RecyclerView) rootView.findViewById(R.id.identity_recyclerview)).setHasFixedSize(true);
                RecyclerView identityRecyclerView = rootView.findViewById(R.id.identity_recyclerview);
                Intrinsics.checkExpressionValueIsNotNull(identityRecyclerView, "view.identity_recyclerview");
                IdentityAdapter adapter = this.identityAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("identityAdapter");
                    throw null;
                } else {
                    identityRecyclerView.setAdapter(adapter);
                    adapter = this.identityAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("identityAdapter");
                        throw null;
                    } else {
                        // The adapter calls back into IdentityClickHandler, which opens the detail
                        // screen for the tapped identity.
                        adapter.clickListener = new IdentityClickHandler(this);
                        return rootView;
                    }
                }
            }
        }
    }

    /**
     * The observers outlive the view: a view rebuilt from the back stack gets the list that they
     * already had, as LiveData does not deliver it again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Running the value through the same observer reuses its null check, adapter update and
        // empty-state logic; a null value changes nothing.
        new IdentityListObserver<>(this).onChanged(this.viewModel.identities.getValue());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing the cache makes
        // findCachedViewById search the next view instead of returning stale ones.
        this.clearFindViewByIdCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        } else {
            // Only the add item starts a screen, yet true is returned for every item, so the menu
            // event is treated as handled either way.
            if (item.getItemId() == R.id.add_item_menu) {
                this.startActivity(new Intent(this.getActivity(), IdentityCreateActivity.class));
            }

            return true;
        }
    }

    /** The empty state's second choice: import instead of creating an identity. */
    public void onSecondaryButtonClick() {
        this.startActivity(new Intent(this.getActivity(), ImportActivity.class));
    }

    /**
     * Looks progress_layout up through the view cache, so it needs the fragment's view to exist;
     * both observers call it.
     */
    public static final void setProgressVisible(IdentityOverviewFragment fragment, boolean visible) {
        RelativeLayout progressLayout = (RelativeLayout) fragment.findCachedViewById(R.id.progress_layout);
        Intrinsics.checkExpressionValueIsNotNull(progressLayout, "progress_layout");
        progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a view id, boxed as Integer, to the view found for it; created lazily on the first
     * lookup.
     */
    public HashMap viewCache;

    /**
     * Example: a first call for progress_layout searches getView() and stores the result; a second
     * call returns the stored view with no search. With no view yet it returns null and stores
     * nothing.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cachedView = root.findViewById(id);
            // A null search result is stored too, but since get then returns null the next call
            // searches again.
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    @Override
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
