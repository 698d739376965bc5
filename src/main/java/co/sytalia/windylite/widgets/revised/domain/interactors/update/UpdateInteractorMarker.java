package co.sytalia.windylite.widgets.revised.domain.interactors.update;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface UpdateInteractorMarker {
}
