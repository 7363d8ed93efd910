/* Stand-in for Play Billing's QueryProductDetailsParams (not served here), under the name the app uses. */
package com.android.billingclient.api;

import java.util.List;

public final class g_2 {
    final List<b_2> products;

    private g_2(List<b_2> products) {
        this.products = products;
    }

    /** newBuilder */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<b_2> products;

        /** setProductList */
        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }

        /** build */
        public g_2 a() {
            // Builds from any list, even null, empty or mixed in type, which the library rejects
            // with IllegalArgumentException.
            return new g_2(products);
        }
    }

    /** Stand-in for QueryProductDetailsParams.Product. */
    public static final class b_2 {
        final String productId;
        final String productType;

        private b_2(Builder builder) {
            productId = builder.productId;
            productType = builder.productType;
        }

        /** newBuilder */
        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            /** setProductId */
            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            /** setProductType */
            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            /** build */
            public b_2 a() {
                // Builds with no id or type set, where the library's build throws
                // IllegalArgumentException.
                return new b_2(this);
            }
        }
    }
}
