// Stand-in for the Cast SDK (com.google.android.gms.cast.framework): the app class, named in the manifest's
// meta-data, that CastContext asks for its CastOptions.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
