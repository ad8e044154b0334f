// Stand-in for the billing library's Purchase: a product the store holds as bought by the user.
package billing;

public final class Purchase {

    public final String productId;
    public final String type;
    public boolean acknowledged;

    public Purchase(String productId, String type) {
        this.productId = productId;
        this.type = type;
    }
}
