/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package co.sytalia.windylite.core;

public interface CoreRequestHandler {
}
