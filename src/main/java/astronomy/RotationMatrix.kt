package astronomy

/** A 3×3 rotation matrix, row by row (identity by default). */
class RotationMatrix(val values: DoubleArray = doubleArrayOf(1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0))
