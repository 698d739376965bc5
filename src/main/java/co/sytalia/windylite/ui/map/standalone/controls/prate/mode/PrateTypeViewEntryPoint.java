package co.sytalia.windylite.ui.map.standalone.controls.prate.mode;

/**
 * Declares no members; the base view casts its component to this type.
 */
public interface PrateTypeViewEntryPoint {
}
