/*
 * Holds one shared Lazy whose value CFSBoundsFactory.INSTANCE computes on first access.
 */
package co.sytalia.windylite.util;

import kotlin.Lazy;

public abstract class CfsBounds {

    public static final Lazy bounds =
            kotlin.LazyKt.lazy(
                    CFSBoundsFactory.INSTANCE
            );

}
