/*
 * GPUImage fragment filter that applies one per-channel scale and offset to every pixel.
 */
package com.garreza.camera.plus.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A cool, bright look with a blue cast.
 */
public class FilterHudson extends GPUImageFilter {
    /**
     * Blue is scaled by 1.18 and red by 0.92, so mid-grey 0.5 becomes (0.49, 0.55, 0.67); results
     * are clamped to 0..1 and alpha is kept.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = c.rgb * vec3(0.92, 1.0, 1.18) + vec3(0.03, 0.05, 0.08);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public FilterHudson(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
