/*
 * Supplies the identity overview with a loading flag and the stored identities read from the
 * wallet database through an IdentityRepository.
 */
package app.identity.overview;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quadelin.wallet.data.IdentityRepository;
import com.quadelin.wallet.data.room.Identity;
import com.quadelin.wallet.data.room.WalletDatabase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityOverviewViewModel extends AndroidViewModel {
    /**
     * Starts with no value, so ProgressObserver gets no call until a value is set.
     */
    public final MutableLiveData<Boolean> progress = new MutableLiveData();
    public final IdentityRepository identityRepository;
    public final LiveData<List<Identity>> identities;

    public IdentityOverviewViewModel(Application application) {
        super(application);
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
        this.identityRepository = new IdentityRepository(WalletDatabase.Companion.getInstance(application).identityDao());
        // The repository's LiveData is exposed as is, so the lists it emits reach the fragment's
        // observer directly.
        this.identities = this.identityRepository.allIdentities;
    }
}
