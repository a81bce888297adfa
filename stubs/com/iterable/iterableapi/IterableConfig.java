// Stand-in for the Iterable SDK's IterableConfig (not served): plain.
package com.iterable.iterableapi;

public class IterableConfig {

    public static class Builder {

        public Builder setPushIntegrationName(String pushIntegrationName) {
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig();
        }
    }
}
