/*
 * Supplies the billing client with its product catalogue by converting every app product into the
 * client's Product model. getProducts walks the full list from the app Product companion, maps
 * each billing period to a client ProductType, scales the dollar price to thousandths and flags
 * products with no trial.
 */
package co.sytalia.windylite.billing.v4;

import app.windy.billing.client.api.ProductsFactory;

import app.windy.billing.client.api.data.product.ProductType;

import app.billing.model.Product;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public final class ProductListProvider extends ProductsFactory {
    @Override
    public final java.util.List<Product> getProducts() {
        Iterable products = co.sytalia.windylite.billing.product.Product.Companion.getAll();
        ArrayList product = new ArrayList();
        Iterator it = products.iterator();
        while (it.hasNext()) {
            co.sytalia.windylite.billing.product.Product product2 = (co.sytalia.windylite.billing.product.Product) it.next();
            app.windy.billing.client.api.data.product.ProductType productType = null;
            // Month1, Month3 and Month6 all become Month, so the client model loses the month
            // count; any other period throws NoWhenBranchMatchedException and aborts the whole
            // list.
            switch(product2.getPeriod()) {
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
            // The int cast truncates after scaling, e.g. a price of 2.5 becomes 2500; the last
            // argument is true only when getTrial() returns 0.
            product.add(new Product(product2.getSku(), productType, (int) (product2.getUsdPrice() * 1000f), product2.getTrial() == 0));
        }
        return product;
    }
}
