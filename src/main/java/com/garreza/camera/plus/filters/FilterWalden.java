/*
 * GPUImage fragment filter that slightly desaturates, compresses the range to 85% and adds a
 * yellow offset.
 */
package com.garreza.camera.plus.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A washed-out yellow look with lifted blacks.
 */
public class FilterWalden extends GPUImageFilter {
    /**
     * Black becomes (0.15, 0.13, 0.02) and white (1.0, 0.98, 0.87): each channel is scaled by 0.85
     * and then offset, so blacks never reach zero.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    vec3 rgb = mix(vec3(l), c.rgb, 0.85) * 0.85 + vec3(0.15, 0.13, 0.02);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public FilterWalden(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
