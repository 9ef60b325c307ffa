/*
 * GPUImage fragment filter that pulls every pixel a quarter of the way toward a warm grey and
 * lightly darkens the edges.
 */
package com.garreza.camera.plus.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A soft, faded look with low contrast and a slight warmth.
 */
public class FilterSierra extends GPUImageFilter {
    /**
     * Contrast drops to 75%, so black becomes (0.1375, 0.125, 0.1125). The edge factor runs from
     * 1.0 at the centre to about 0.83 at a corner, where v is about 0.17.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float v = 1.0 - smoothstep(0.3, 0.85, distance(textureCoordinate, vec2(0.5)));\n"
            + "    vec3 rgb = mix(vec3(0.55, 0.5, 0.45), c.rgb, 0.75);\n"
            + "    rgb *= mix(0.8, 1.0, v);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public FilterSierra(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
