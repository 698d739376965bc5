/*
 * Member-less interface that CarouselFragment casts its generated component to during injection.
 */
package co.sytalia.windylite.ui.pro.carousel;

public interface CarouselInjectable {
}
