package flags

/** Supplies a flag value (see SessionSampleRateProvider). */
interface FlagSupplier
