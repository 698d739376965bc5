/*
 * Each read of instance returns holder.get() from a RandomThreadLocal, cast to Random.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandomSource : RandomSource() {

    private val holder = RandomThreadLocal()

    override val instance: Random
        get() = holder.get() as Random
}
