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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadelin.wallet.ui.MainViewModel;
import com.quadelin.wallet.ui.identity.identitycreate.IdentityCreateActivity;

import java.util.HashMap;
import java.util.Objects;

import r.o.a0;
import r.o.c0;
import r.o.d0;
import r.o.w_2;
import r.o.y;

import app.wallet.core.ui.base.BaseFragment;
import app.wallet.core.ui.common.IdentityAdapter;

import software.quadelin.mobilewallet.testnet.R;

import t.h.b.g;

/**
 * Lists the wallet's identities. A progress layout shows until the first list arrives, and an
 * empty-state layout shows when there are none.
 */
public final class IdentityOverviewFragment extends BaseFragment {

    public static final int defaultFlag = 0;

    public IdentityOverviewViewModel viewModel;
    public MainViewModel mainViewModel;
    public IdentityAdapter identityAdapter;

    public IdentityOverviewFragment() {
        super(null, 1, null);
    }

    @Override
    public void J(Bundle bundle) {
        super.J(bundle);
        s0(true);

        Activity activity = this.f();
        if (activity == null) {
            g.d();
            throw null;
        }
        g.b(activity, "activity!!");
        y factory = y.b(activity.getApplication());
        d0 store = this.h();
        // The canonical name forms the store key, so local and anonymous classes, which have none,
        // are rejected.
        String canonicalName = IdentityOverviewViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        Class<IdentityOverviewViewModel> modelClass = IdentityOverviewViewModel.class;
        // Key example:
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.identity.overview.IdentityOverviewViewModel".
        // The same key in the same store returns the same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        w_2 cached = store.a.get(key);
        // An existing instance of the right class is reused, and a new one is created only
        // otherwise.
        if (modelClass.isInstance(cached)) {
            if ((Object) factory instanceof c0) {
                ((c0) (Object) factory).b(cached);
            }
        } else {
            if ((Object) factory instanceof a0) {
                cached = ((a0) (Object) factory).c(key, IdentityOverviewViewModel.class);
            } else {
                cached = factory.a(IdentityOverviewViewModel.class);
            }

            w_2 prev = store.a.put(key, cached);
            if (prev != null) {
                prev.b();
            }
        }

        g.b(cached, "ViewModelProvider(\n     …iewViewModel::class.java)");
        this.viewModel = (IdentityOverviewViewModel) cached;

        ComponentActivity hostActivity = this.f();
        if (hostActivity == null) {
            g.d();
            throw null;
        }
        activity = this.f();
        if (activity == null) {
            g.d();
            throw null;
        }
        g.b(activity, "activity!!");
        factory = y.b(activity.getApplication());
        // MainViewModel comes from the host activity's store, not this fragment's, so any other
        // user of that store with this key gets the same instance.
        store = hostActivity.h();
        canonicalName = MainViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        Class<MainViewModel> mainModelClass = MainViewModel.class;
        key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        w_2 mainCached = store.a.get(key);
        if (mainModelClass.isInstance(mainCached)) {
            if ((Object) factory instanceof c0) {
                ((c0) (Object) factory).b(mainCached);
            }
        } else {
            if ((Object) factory instanceof a0) {
                mainCached = ((a0) (Object) factory).c(key, MainViewModel.class);
            } else {
                mainCached = factory.a(MainViewModel.class);
            }

            w_2 prev = store.a.put(key, mainCached);
            if (prev != null) {
                prev.b();
            }
        }

        g.b(mainCached, "ViewModelProvider(\n     …ainViewModel::class.java)");
        this.mainViewModel = (MainViewModel) mainCached;

        IdentityOverviewViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            g.f("viewModel");
            throw null;
        }
        // Observers are registered here, before N creates the adapter that IdentityListObserver
        // writes to.
        currentViewModel.progress.f(this, new ProgressObserver<>(this));
        currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            g.f("viewModel");
            throw null;
        }
        currentViewModel.identities.f(this, new IdentityListObserver<>(this));
        currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            g.f("viewModel");
            throw null;
        }
        Objects.requireNonNull(currentViewModel);
    }

    @Override
    public void M(Menu menu, MenuInflater inflater) {
        if (menu == null) {
            g.e("menu");
            throw null;
        } else if (inflater == null) {
            g.e("inflater");
            throw null;
        } else {
            inflater.inflate(R.menu.add_item_menu, menu);
        }
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            g.e("inflater");
            throw null;
        } else {
            // attachToRoot is false because the returned view is handed back to the caller rather
            // than added to the container here.
            View rootView = inflater.inflate(R.layout.fragment_identities_overview, container, false);
            g.b(rootView, "rootView");
            // mainViewModel must already be set by J, because creating the view pushes the screen
            // title to it.
            MainViewModel mainModel = this.mainViewModel;
            if (mainModel == null) {
                g.f("mainViewModel");
                throw null;
            } else {
                String title = this.x(R.string.identities_overview_title);
                g.b(title, "getString(R.string.identities_overview_title)");
                mainModel.setTitle(title);
                RelativeLayout relative_layout_progress = (RelativeLayout) rootView.findViewById(R.id.progress_layout);
                g.b(relative_layout_progress, "view.progress_layout");
                // The view starts with progress visible and the empty state hidden, so "no
                // identities" is never shown before the first list arrives.
                relative_layout_progress.setVisibility(View.VISIBLE);
                LinearLayout noIdentityLayout = (LinearLayout) rootView.findViewById(R.id.no_identity_layout);
                g.b(noIdentityLayout, "view.no_identity_layout");
                noIdentityLayout.setVisibility(View.GONE);
                ((Button) rootView.findViewById(R.id.new_identity_button)).setOnClickListener(new IdentityCreateClickListener(this));
                // A fresh adapter is created for each view, and the list observer writes to
                // whichever adapter is current.
                identityAdapter = new IdentityAdapter();
                ((RecyclerView) rootView.findViewById(R.id.identity_recyclerview)).setHasFixedSize(true);
                RecyclerView identity_RecyclerView = (RecyclerView) rootView.findViewById(R.id.identity_recyclerview);
                g.b(identity_RecyclerView, "view.identity_recyclerview");
                IdentityAdapter adapter = this.identityAdapter;
                if (adapter == null) {
                    g.f("identityAdapter");
                    throw null;
                } else {
                    identity_RecyclerView.setAdapter(adapter);
                    adapter = this.identityAdapter;
                    if (adapter == null) {
                        g.f("identityAdapter");
                        throw null;
                    } else {
                        // Taps on rows go to IdentityClickHandler, which opens the details screen.
                        adapter.clickListener = new IdentityClickHandler(this);
                        return rootView;
                    }
                }
            }
        }
    }

    @Override
    public void O() {
        super.O();
        // Clearing the cache keeps views found under the previous root from being returned for a
        // later one.
        this.clearFindViewByIdCache();
    }

    @Override
    public boolean V(MenuItem item) {
        if (item == null) {
            g.e("item");
            throw null;
        } else {
            if (item.getItemId() == R.id.add_item_menu) {
                this.A0(new Intent(this.f(), IdentityCreateActivity.class));
            }

            // Every item is reported as handled, not only the add item.
            return true;
        }
    }

    /**
     * The layout is found through the view cache, so this depends on the fragment's view existing.
     */
    public static final void setProgressVisible(IdentityOverviewFragment fragment, boolean visible) {
        RelativeLayout relative_layout_progress = (RelativeLayout) fragment.findCachedViewById(R.id.progress_layout);
        g.b(relative_layout_progress, "progress_layout");
        relative_layout_progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public HashMap viewCache;

    /**
     * Lookups are memoised per id. With no root view, null is returned and nothing is stored. An
     * id found as null is stored but fails the cache check, so it is searched again next time.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View root = this.K;
            if (root == null) {
                return null;
            }

            cachedView = root.findViewById(id);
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
