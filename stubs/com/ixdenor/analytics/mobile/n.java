// Stand-in for Moat's tracker type, obfuscated as `n` (not served): plain.
package com.ixdenor.analytics.mobile;

public interface n {
}
