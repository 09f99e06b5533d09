package com.quadelin.wallet.core;

import com.google.gson.Gson;
import com.quadelin.wallet.core.security.KeystoreHelper;

/**
 * Services shared by the whole app.
 */
public final class AppCore {
    public final Gson gson = new Gson();
    public final KeystoreHelper keystoreHelper = new KeystoreHelper();
}
