// Stand-in for Moat's IMATrackerManager (not served): plain; tracks nothing.
package com.ixdenor.analytics.mobile;

public interface IMATrackerManager {
}
