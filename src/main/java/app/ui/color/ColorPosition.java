/*
 * Immutable pairing of a color int with a float position, compared by both.
 */
package app.ui.color;

public final class ColorPosition {
    public final int color;
    public final float pos;

    public ColorPosition(int i, float f) {
        this.color = i;
        this.pos = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ColorPosition) {
            ColorPosition colorPosition = (ColorPosition) obj;
            if (this.color == colorPosition.color) {
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // unlike ==. This keeps equals consistent with floatToIntBits in hashCode.
                return Float.compare(this.pos, colorPosition.pos) == 0;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Color 2 at position 0.0 hashes to 0 + 62 = 62.
        return Float.floatToIntBits(this.pos) + (this.color * 31);
    }

    public final String toString() {
        return "ColorPosition(color=" + this.color + ", pos=" + this.pos + ")";
    }
}
