/*
 * Immutable parameter object holding a product type, built through its nested Builder. newBuilder
 * returns an empty Builder, setProductType returns the same Builder for chaining, and build throws
 * IllegalArgumentException when the type is null; the constructor then copies the type through
 * Builder's static accessor.
 */
package billing;

public final class ProductParams {

    private final String productType;

    ProductParams(Builder builder, ParamsAccessMarker builder2) {
        productType = Builder.getProductType(builder);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public final String getProductType() {
        return this.productType;
    }

    public static class Builder {

        private String productType;

        static String getProductType(Builder builder) {
            return builder.productType;
        }

        /**
         * Only null is rejected; an empty string passes this check.
         */
        public ProductParams build() {
            if (this.productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductParams(this, null);
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        Builder(BuilderAccessMarker marker) {
        }
    }
}
