/*
 * GPUImage fragment filter that warms every pixel, adds an orange offset that fades outward, and
 * scales brightness by distance from the centre.
 */
package com.garreza.camera.plus.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A warm orange glow in the centre fading to burned corners.
 */
public class FilterToaster extends GPUImageFilter {
    /**
     * The brightness factor mix(0.45, 1.05, v) is 1.05 near the centre, brightening it, and about
     * 0.55 at a corner, where v is about 0.17; output is clamped to 0..1.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float v = 1.0 - smoothstep(0.3, 0.85, distance(textureCoordinate, vec2(0.5)));\n"
            + "    vec3 rgb = c.rgb * vec3(1.15, 0.95, 0.8) + vec3(0.1, 0.04, 0.0) * v;\n"
            + "    rgb *= mix(0.45, 1.05, v);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public FilterToaster(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
