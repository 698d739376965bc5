/*
 * Supplies three shared instances of a field-less BuyProFeatureSet implementation, told apart only
 * by identity.
 */
package co.sytalia.windylite.ui.pro;

public final class BuyProFeature implements BuyProFeatureSet {
    public static final BuyProFeature first = new BuyProFeature();
    public static final BuyProFeature second = new BuyProFeature();
    public static final BuyProFeature third = new BuyProFeature();
}
