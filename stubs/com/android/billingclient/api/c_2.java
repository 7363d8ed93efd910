/* Stand-in for Play Billing's BillingFlowParams (not served here), under the name the app uses. */
package com.android.billingclient.api;

import java.util.List;

public final class c_2 {
    public final List<b_2> productDetailsParamsList;

    private c_2(List<b_2> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    /** newBuilder */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<b_2> list;

        /** setProductDetailsParamsList */
        public Builder b(List<b_2> list) {
            this.list = list;
            return this;
        }

        /** build */
        public c_2 a() {
            // Builds even with a null or empty list, where the library's build throws
            // IllegalArgumentException.
            return new c_2(list);
        }
    }

    /** Stand-in for BillingFlowParams.ProductDetailsParams. */
    public static final class b_2 {
        public final f_2 productDetails;

        private b_2(f_2 productDetails) {
            this.productDetails = productDetails;
        }

        /** newBuilder */
        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private f_2 productDetails;

            /** setProductDetails */
            public Builder b(f_2 productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /** build */
            public b_2 a() {
                // Builds with null details too, which the library refuses.
                return new b_2(productDetails);
            }
        }
    }
}
