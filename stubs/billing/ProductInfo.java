// Stand-in for the billing library's ProductDetails with its one-time purchase offer.
package billing;

public final class ProductInfo {

    public final String productId;
    public final String type;
    private final Offer oneTimeOffer;

    public ProductInfo(String productId, String type, String formattedPrice) {
        this.productId = productId;
        this.type = type;
        this.oneTimeOffer = new Offer(formattedPrice);
    }

    /**
     * Never null here, even for subscriptions, unlike the library, whose one-time offer is null
     * then.
     */
    public Offer getOneTimeOffer() {
        return oneTimeOffer;
    }

    public static final class Offer {

        public final String formattedPrice;

        Offer(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }
    }
}
