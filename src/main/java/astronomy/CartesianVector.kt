package astronomy

/** A vector with its spherical form (latitude and distance set by the caller). */
class CartesianVector(val x: Double, val y: Double, val z: Double) {
    class Spherical {
        var latitude = 0.0
        var distance = 0.0
    }

    val spherical = Spherical()
}
