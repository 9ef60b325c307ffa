/*
 * GPUImage fragment filter that blends every pixel a quarter of the way toward a fixed peach
 * colour, then compresses and lifts it.
 */
package com.garreza.camera.plus.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A pastel peach look with lifted shadows and soft contrast.
 */
public class FilterNashville extends GPUImageFilter {
    /**
     * Black ends as (0.326, 0.226, 0.245): the blend gives (0.2425, 0.195, 0.17), which is then
     * multiplied by 0.85 and offset.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = mix(c.rgb, vec3(0.97, 0.78, 0.68), 0.25);\n"
            + "    rgb = rgb * 0.85 + vec3(0.12, 0.06, 0.1);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public FilterNashville(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
