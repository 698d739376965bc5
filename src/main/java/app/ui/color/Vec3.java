/*
 * Immutable triple of floats x, y and z, with no behavior beyond holding them.
 */
package app.ui.color;

public final class Vec3 {
    public final float x;
    public final float y;
    public final float z;

    public Vec3(float f, float f2, float f3) {
        this.x = f;
        this.y = f2;
        this.z = f3;
    }
}
