/*
 * Holds a mutable width and height that compare by value. updateSize returns false and leaves both
 * fields alone when both already match.
 */
package co.sytalia.windylite.util

class Size(var width: Int, var height: Int) {
    fun updateSize(width: Int, height: Int): Boolean {
        if (this.width == width && this.height == height) return false
        this.width = width
        this.height = height
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Size

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Combines the two sizes as 31 * width + height, so 10 by 20 hashes to 330.
     */
    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height

        return result
    }
}
