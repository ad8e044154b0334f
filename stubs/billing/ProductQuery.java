// Stand-in for the billing library's QueryProductDetailsParams and its Product, with their builders.
package billing;

import support.FrozenList;

public final class ProductQuery {

    public final FrozenList<Product> products;

    /**
     * No checks here: the library's build() rejects an empty or mixed-type product list.
     */
    public ProductQuery(Builder builder) {
        this.products = builder.products;
    }

    public static final class Builder {

        public FrozenList<Product> products;
    }

    public static final class Product {

        public final String id;
        public final String type;

        public Product(Builder builder) {
            this.id = builder.id;
            this.type = builder.type;
        }

        public static final class Builder {

            public String id;
            public String type;
        }
    }
}
