/*
 * GPUImage fragment filter that warms every pixel with a per-channel scale and offset, then lowers
 * contrast toward mid-grey.
 */
package com.garreza.camera.plus.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A warm, faded look with golden highlights.
 */
public class FilterValencia extends GPUImageFilter {
    /**
     * Black ends as (0.113, 0.095, 0.078): the offset (0.06, 0.04, 0.02) times 0.88, plus 0.06
     * from the mid-grey blend.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = c.rgb * vec3(1.08, 1.0, 0.88) + vec3(0.06, 0.04, 0.02);\n"
            + "    rgb = mix(vec3(0.5), rgb, 0.88);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public FilterValencia(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
