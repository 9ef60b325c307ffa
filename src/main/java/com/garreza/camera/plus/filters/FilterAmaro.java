/*
 * GPUImage fragment filter that brightens every pixel, adds a blue-green offset and brightens the
 * centre further.
 */
package com.garreza.camera.plus.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A bright, airy look with a light centre and cool highlights.
 */
public class FilterAmaro extends GPUImageFilter {
    /**
     * v is 1 within 0.3 of the centre and about 0.17 at a corner (distance 0.707), so the extra
     * 0.08 fades outward; channels are clamped to 0..1.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float v = 1.0 - smoothstep(0.3, 0.85, distance(textureCoordinate, vec2(0.5)));\n"
            + "    vec3 rgb = c.rgb * 1.12 + vec3(0.0, 0.03, 0.07);\n"
            + "    rgb = mix(rgb, rgb + 0.08, v);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public FilterAmaro(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
