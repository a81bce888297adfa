// Stand-in for the Cast SDK (com.google.android.gms.cast.framework): a provider of non-Cast sessions (none here).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
