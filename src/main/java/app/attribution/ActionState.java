/*
 * Mutable holder pairing a callback, an enabled flag and an InstallConversionData target.
 */
package app.attribution;

import kotlin.jvm.functions.Function1;

public final class ActionState {
    public Function1 callback;
    public boolean enabled;
    public InstallConversionData target;
}
