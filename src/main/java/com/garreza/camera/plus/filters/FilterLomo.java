/*
 * GPUImage fragment filter that boosts saturation by extrapolating past the colour, stretches
 * contrast and darkens heavily toward the edges.
 */
package com.garreza.camera.plus.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A toy-camera look: saturated, contrasted, with heavy dark corners.
 */
public class FilterLomo extends GPUImageFilter {
    /**
     * The edge factor mix(0.3, 1.0, v) is 1.0 at the centre and about 0.42 at a corner, where v is
     * about 0.17, so corners keep under half their brightness before clamping to 0..1.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    float v = 1.0 - smoothstep(0.3, 0.85, distance(textureCoordinate, vec2(0.5)));\n"
            + "    vec3 rgb = mix(vec3(l), c.rgb, 1.5);\n"
            + "    rgb = (rgb - 0.5) * 1.4 + 0.5;\n"
            + "    rgb *= mix(0.3, 1.0, v);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public FilterLomo(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
