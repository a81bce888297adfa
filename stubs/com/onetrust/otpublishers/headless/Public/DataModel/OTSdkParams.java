// Stand-in for the OneTrust headless SDK's OTSdkParams (not served): no parameters are set.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {

    public static class SdkParamsBuilder {

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public OTSdkParams build() {
            return new OTSdkParams();
        }
    }
}
