/*
 * GPUImage fragment filter that partly desaturates, stretches contrast, then tints toward yellow
 * by cutting blue.
 */
package com.garreza.camera.plus.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A high-contrast, partly desaturated metallic look with a yellow tint.
 */
public class FilterBrannan extends GPUImageFilter {
    /**
     * Keeps 70% of each pixel's difference from its luma; the contrast step then maps 0.8 to 0.89
     * and 0.2 to 0.11 around 0.5, and blue is scaled by 0.85 before clamping to 0..1.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    vec3 rgb = mix(vec3(l), c.rgb, 0.7);\n"
            + "    rgb = (rgb - 0.5) * 1.3 + 0.5;\n"
            + "    rgb *= vec3(1.05, 1.02, 0.85);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public FilterBrannan(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
