// Stand-in for Apptimize's Segment integration (com.apptimize.segment), not served: a Segment
// integration factory whose integration forwards nothing.
package com.apptimize.segment;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public class ApptimizeIntegration extends Integration<Void> {

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new ApptimizeIntegration();
        }

        @Override
        public String key() {
            return "Apptimize";
        }
    };
}
