// Stand-in for Moat's tracker manager for an ad view, obfuscated as `m` (not served): plain.
package com.ixdenor.analytics.mobile;

class m implements IMATrackerManager {
    m(com.ixdenor.analytics.mobile.base.functional.a<n> tracker) {
    }
}
