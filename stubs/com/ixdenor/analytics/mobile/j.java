// Stand-in for Moat's functor class, obfuscated as `j` (not served): plain.
package com.ixdenor.analytics.mobile;

class j implements com.ixdenor.analytics.mobile.base.functional.a<n> {
    j(IMAMoatPlugin plugin, String partnerCode, a adView, ap adProperties) {
    }
}
