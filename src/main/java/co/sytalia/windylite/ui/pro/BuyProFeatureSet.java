/*
 * Adds no members, so its implementers are simply also CoreRequestHandler instances.
 */
package co.sytalia.windylite.ui.pro;

import co.sytalia.windylite.core.CoreRequestHandler;

public interface BuyProFeatureSet extends CoreRequestHandler {
}
