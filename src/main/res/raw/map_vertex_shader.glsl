attribute vec2 vPosition;
attribute vec2 UV;
varying vec2 vUV;

void main() {
    vUV = UV;
    gl_Position = vec4(vPosition, 0.0, 1.0);
}
