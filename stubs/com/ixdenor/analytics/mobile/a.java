// Stand-in for Moat's ad-view type, obfuscated as `a` (not served): plain.
package com.ixdenor.analytics.mobile;

public interface a {
}
