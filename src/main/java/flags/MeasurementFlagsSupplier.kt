package flags

import com.google.android.gms.internal.measurement.x7_2

import java.util.function.Supplier

/** Supplies the measurement flags (x7_2). */
class MeasurementFlagsSupplier {
    companion object {
        @JvmField
        val instance: Supplier<Any> = Supplier { x7_2() }
    }
}
