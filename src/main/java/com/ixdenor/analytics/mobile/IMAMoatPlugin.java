package com.ixdenor.analytics.mobile;

/***
 * Entry point that hands out tracker managers.
 */
public class IMAMoatPlugin implements ae {

    private final String a;

    public IMAMoatPlugin(final String partnerCode) {
        // Stored as given, with no null or empty check; only the ad-view overload passes it on.
        this.a = partnerCode;
    }

    /***
     * Not exposed to client. Client should not use.
     * @param partnerCode code passed on to the functor
     * @param adView ad view client wishes to track
     * @param adProperties
     * @return a functor (i.e. a functional object)
     */
    private com.ixdenor.analytics.mobile.base.functional.a<n> a(final String partnerCode, final a adView, final ap adProperties) {
        return new j(this, partnerCode, adView, adProperties);
    }

    /***
     * Instantiates a tracker manager without an ad view.
     * @return IMATrackerManager
     */
    public IMATrackerManager a() {
        // This overload never uses the stored partner code.
        return new l();
    }

    /***
     * Instantiates a tracker manager for the given ad view.
     * @param adView ad view client wishes to track
     * @param adProperties
     * @return IMATrackerManager
     */
    public IMATrackerManager a(final a adView, final ap adProperties) {
        return new m(a(this.a, adView, adProperties));
    }

    /**
     * The interface methods return the same managers as the typed overloads, but typed as Object.
     */
    @Override
    public Object b() {
        return a();
    }

    @Override
    public Object b(final a adView, final ap adProperties) {
        return a(adView, adProperties);
    }
}
