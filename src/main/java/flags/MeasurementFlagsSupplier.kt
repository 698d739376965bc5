package flags

import java.util.function.Supplier

/** Supplies the measurement flags (MeasurementFlags). */
class MeasurementFlagsSupplier {
    companion object {
        @JvmField
        val instance: Supplier<Any> = Supplier { MeasurementFlags() }
    }
}
