/*
 * Member-less interface that UmbrellaFragment casts its generated component to during injection.
 */
package co.sytalia.windylite.ui.pro.umbrella;

public interface UmbrellaInjectable {
}
