// Stand-in for Moat's functor type, obfuscated as `base.functional.a` (not served): plain.
package com.ixdenor.analytics.mobile.base.functional;

public interface a<T> {
}
