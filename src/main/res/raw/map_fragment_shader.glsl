precision mediump float;
uniform sampler2D forecastTexture;
uniform sampler2D colorTexture;
varying vec2 vUV;

void main() {
    float value = texture2D(forecastTexture, vUV).r;
    gl_FragColor = texture2D(colorTexture, vec2(value, 0.5));
}
