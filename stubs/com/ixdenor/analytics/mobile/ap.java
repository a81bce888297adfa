// Stand-in for Moat's ad-properties type, obfuscated as `ap` (not served): plain.
package com.ixdenor.analytics.mobile;

public interface ap {
}
