package unnamed;

import android.view.View;

import com.quadelin.wallet.ui.more.dev.DevActivity;
import com.quadelin.wallet.ui.more.dev.DevViewModel;
import com.quadelin.wallet.ui.more.dev.DevViewModel$clearData$1;
import com.quadelin.wallet.ui.more.dev.DevViewModel$createData$1;

/**
 * Dev screen buttons. Kind 0 starts DevViewModel$createData$1 and kind 1 starts
 * DevViewModel$clearData$1 on the view model. Other kinds throw NullPointerException.
 */
public final class DevClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DevClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                DevViewModel devViewModel = ((DevActivity) this.owner).viewModel;
                // viewModel is set after construction. A click before that ends in a throw naming
                // "viewModel".
                if (devViewModel != null) {
                    s.c.c.l.a.h.L(r.j.b.f.r(devViewModel), null, null, new DevViewModel$clearData$1(devViewModel, null), 3, null);
                    return;
                } else {
                    t.h.b.g.f("viewModel");
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            DevViewModel viewModel = ((DevActivity) this.owner).viewModel;
            if (viewModel != null) {
                s.c.c.l.a.h.L(r.j.b.f.r(viewModel), null, null, new DevViewModel$createData$1(viewModel, null), 3, null);
            } else {
                t.h.b.g.f("viewModel");
                throw null;
            }
        }
    }
}
