/*
 * Member-less interface that Hilt_SearchActivity casts its generated component to before reading
 * the analytics provider.
 */
package co.sytalia.windylite.ui.search.list;

public interface SearchInjectable {
}
