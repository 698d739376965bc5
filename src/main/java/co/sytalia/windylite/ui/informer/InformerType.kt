/*
 * Kinds of informer that BottomInformerFragment can be asked to show.
 */
package co.sytalia.windylite.ui.informer

public enum class InformerType{
    AQI,
    UV,
    GEOMAGNETIC
}
