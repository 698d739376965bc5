/*
 * Boolean callback that accepts any value and does nothing.
 */
package co.sytalia.windylite.ui.forecast

internal class IgnoredBooleanHandler : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        // no op
    }
}
