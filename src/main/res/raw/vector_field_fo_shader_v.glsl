attribute vec2 Position;
attribute vec4 RGBA;
uniform mat4 Projection;
uniform float PointSize;
varying vec4 vRGBA;

void main() {
    vRGBA = RGBA;
    gl_PointSize = PointSize;
    gl_Position = Projection * vec4(Position, 0.0, 1.0);
}
