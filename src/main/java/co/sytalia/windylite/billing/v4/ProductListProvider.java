package co.sytalia.windylite.billing.v4;

import app.windy.billing.client.api.ProductsFactory;

import app.windy.billing.client.api.data.product.ProductType;

import billingmodel.Product;

import catalog.ProductCompanion;

import app.util2.SharedHelpers;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.s_2;

/**
 * Converts the app's product catalog into the billing client's Product list, one entry per catalog
 * product, in catalog order.
 */
public final class ProductListProvider extends ProductsFactory {
    @Override
    public final ArrayList<Product> getProducts() {
        ProductCompanion companion = co.sytalia.windylite.billing.product.Product.companion;
        Iterable products = (Iterable) SharedHelpers.getBillingProducts();
        ArrayList product = new ArrayList(s_2.j(products));
        Iterator it = products.iterator();
        while (it.hasNext()) {
            co.sytalia.windylite.billing.product.Product product2 = (co.sytalia.windylite.billing.product.Product) it.next();
            app.windy.billing.client.api.data.product.ProductType productType = null;
            // Month1, Month3 and Month6 all become ProductType.Month, so the billing side cannot
            // tell them apart. Any other period throws, so a new period needs its own case here.
            switch(product2.period) {
                case Lifetime: {
                    productType = ProductType.Forever;
                }
                break;
                case Month1:
                case Month3:
                case Month6: {
                    productType = ProductType.Month;
                }
                break;
                case Year: {
                    productType = ProductType.Year;
                }
                break;
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Price is kept in thousandths of a dollar, so 2.5 becomes 2500. The int cast
            // truncates, so float error can lower the result by one. The flag is true only when
            // trial is 0.
            product.add(new Product(product2.sku, productType, (int) (product2.usdPrice * 1000f), product2.trial == 0));
        }
        return product;
    }
}
