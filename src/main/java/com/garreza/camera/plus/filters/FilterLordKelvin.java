/*
 * GPUImage fragment filter that scales and offsets each channel toward orange.
 */
package com.garreza.camera.plus.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A strong warm orange cast, like an old print.
 */
public class FilterLordKelvin extends GPUImageFilter {
    /**
     * Red gains 25% plus 0.08 and blue loses 30%, so mid-grey 0.5 becomes (0.705, 0.54, 0.35); any
     * red input above about 0.74 clips at 1.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = c.rgb * vec3(1.25, 1.0, 0.7) + vec3(0.08, 0.04, 0.0);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public FilterLordKelvin(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
