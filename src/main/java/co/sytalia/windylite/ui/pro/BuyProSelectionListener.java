/*
 * Empty interface with no methods, so implementing it imposes no obligations.
 */
package co.sytalia.windylite.ui.pro;

public interface BuyProSelectionListener {
}
