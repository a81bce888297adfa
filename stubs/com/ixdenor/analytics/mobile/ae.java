// Stand-in for Moat's plugin interface, obfuscated as `ae` (com.ixdenor.analytics.mobile; Moat
// SDK, not served): the two factory methods IMAMoatPlugin implements.
package com.ixdenor.analytics.mobile;

public interface ae {
    Object b();

    Object b(a adView, ap adProperties);
}
