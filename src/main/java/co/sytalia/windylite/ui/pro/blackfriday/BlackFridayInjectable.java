/*
 * Member-less interface that BlackFridayFragment casts its generated component to during
 * injection.
 */
package co.sytalia.windylite.ui.pro.blackfriday;

public interface BlackFridayInjectable {
}
