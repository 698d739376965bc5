/*
 * Member-less interface that HiltProTextWidget casts its generated component to before injecting.
 */
package co.sytalia.windylite.ui.pro.widgets;

public interface ProWidgetInjectable {
}
