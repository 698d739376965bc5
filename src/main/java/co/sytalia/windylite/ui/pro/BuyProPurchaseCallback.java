/*
 * Two argument-less callbacks reporting a purchase outcome, one for failure and one for success.
 */
package co.sytalia.windylite.ui.pro;

public interface BuyProPurchaseCallback {
    void onPurchaseError();

    void onPurchaseSuccess();
}
