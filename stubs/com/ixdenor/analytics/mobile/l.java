// Stand-in for Moat's tracker manager without an ad view, obfuscated as `l` (not served): plain.
package com.ixdenor.analytics.mobile;

class l implements IMATrackerManager {
}
