package flags

/** Supplies a flag value (see com.google.firebase.sessions.i0_2). */
interface FlagSupplier
