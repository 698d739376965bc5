precision mediump float;
uniform sampler2D Texture;
varying vec4 vRGBA;

void main() {
    gl_FragColor = vRGBA * texture2D(Texture, gl_PointCoord);
}
