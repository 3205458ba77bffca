// Play Billing stand-in.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    final List<String> skus = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends SkuDetailsParams {

        public Builder setSkusList(List<String> skus) {
            this.skus.addAll(skus);
            return this;
        }

        /**
         * The type is ignored here; Play Billing sends it with the query.
         */
        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return this;
        }
    }
}
