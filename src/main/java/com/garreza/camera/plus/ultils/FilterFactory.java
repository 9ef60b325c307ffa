/*
 * Maps each FilterKind to a newly built GPUImage filter with fixed starting settings, and lets a
 * slider later rescale one main setting of that filter. createFilter is the entry point: simple
 * kinds are constructed inline, blend kinds go through withImage to receive a decoded drawable as
 * their second input, the lookup kind gets a table from createLookupTable, and the other I_ kinds
 * are separate filter classes built with the context. FilterIntensityController then wraps a
 * returned filter and maps a 0 to 100 percentage linearly onto a range chosen by the filter's
 * type. Every case constructs a new object, so no filter is shared between callers.
 */
package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.filters.Filter1977;
import com.garreza.camera.plus.filters.FilterAmaro;
import com.garreza.camera.plus.filters.FilterBrannan;
import com.garreza.camera.plus.filters.FilterEarlybird;
import com.garreza.camera.plus.filters.FilterHefe;
import com.garreza.camera.plus.filters.FilterHudson;
import com.garreza.camera.plus.filters.FilterLomo;
import com.garreza.camera.plus.filters.FilterLordKelvin;
import com.garreza.camera.plus.filters.FilterNashville;
import com.garreza.camera.plus.filters.FilterSierra;
import com.garreza.camera.plus.filters.FilterSutro;
import com.garreza.camera.plus.filters.FilterToaster;
import com.garreza.camera.plus.filters.FilterValencia;
import com.garreza.camera.plus.filters.FilterWalden;
import com.garreza.camera.plus.filters.FilterXproll;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMixBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Builds a GPUImage filter for each FilterKind. Blend kinds get their second image from the
 * drawable the filter catalogs pair with them; the lookup kind gets a colour table built here.
 */
public class FilterFactory {

    /**
     * Every constant has a case in createFilter; a constant added without one falls to the default
     * branch and throws.
     */
    public enum FilterKind {
        CONTRAST, GRAYSCALE, SHARPEN, SKETCH, TOON, DILATION, INVERT, GAMMA, BRIGHTNESS,
        SATURATION, EXPOSURE, HAZE, MONOCHROME, RGB, VIGNETTE, EMBOSS, BULGE_DISTORTION,
        LEVELS_FILTER_MIN, TONE_CURVE, LOOKUP_AMATORKA,
        BLEND_COLOR_DODGE, BLEND_DISSOLVE, BLEND_DIVIDE, BLEND_EXCLUSION, BLEND_LIGHTEN,
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO,
        I_LORDKELVIN, I_NASHVILLE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * Told which filter was chosen.
     */
    public interface FilterListener {
        void onFilterChosen(GPUImageFilter filter);
    }

    /**
     * The context is used only by the blend kinds, to decode drawables, and by the separate filter
     * classes; the other kinds ignore it. A null kind makes the switch throw NullPointerException.
     */
    public static GPUImageFilter createFilter(Context context, FilterKind kind) {
        switch (kind) {
            case CONTRAST:
                // 2.0 is the top of the 0 to 2 contrast range in FilterIntensityController, the
                // same value adjust(100) would set.
                return new GPUImageContrastFilter(2.0f);
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SHARPEN:
                // In the -4 to 4 sharpness range of adjust, 1.0 lies at 62.5 percent.
                return new GPUImageSharpenFilter(1.0f);
            case SKETCH:
                return new GPUImageSketchFilter();
            case TOON:
                return new GPUImageToonFilter();
            case DILATION:
                return new GPUImageDilationFilter();
            case INVERT:
                return new GPUImageColorInvertFilter();
            case GAMMA:
                // In adjust's 0 to 3 gamma range, 2.0 lies between adjust(66) and adjust(67).
                return new GPUImageGammaFilter(2.0f);
            case BRIGHTNESS:
                // Equal to adjust(60): 2 * 60 / 100 - 1 = 0.2.
                return new GPUImageBrightnessFilter(0.2f);
            case SATURATION:
                // Equal to adjust(75) on the 0 to 2 saturation range.
                return new GPUImageSaturationFilter(1.5f);
            case EXPOSURE:
                // On adjust's -10 to 10 exposure range, -0.5 lies at 47.5 percent, so no whole
                // percentage reproduces it exactly.
                return new GPUImageExposureFilter(-0.5f);
            case HAZE:
                // adjust sets distance and slope to the same value from one percentage, so after
                // the first adjust the slope no longer stays 0.0; distance 0.2 corresponds to
                // about 83 percent.
                return new GPUImageHazeFilter(0.2f, 0.0f);
            case MONOCHROME:
                // Intensity 1.0 is adjust(100); the four-value colour stays as set here because
                // adjust only changes the intensity.
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case RGB:
                // adjust only rescales red over 0 to 1; green and blue keep 0.9 and 0.8.
                return new GPUImageRGBFilter(1.0f, 0.9f, 0.8f);
            case VIGNETTE:
                // Centred vignette with a black colour; adjust moves only the start (0.3 is
                // adjust(30)), while the end stays 0.75.
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                        new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case BULGE_DISTORTION:
                return new GPUImageBulgeDistortionFilter();
            case LEVELS_FILTER_MIN:
                GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
                // Middle value 1.5 for all channels, the same as adjust(75) on the 0 to 2 range
                // adjust uses for it.
                levels.setMin(0.0f, 1.5f, 1.0f);
                return levels;
            case TONE_CURVE:
                GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                // Both ends stay fixed while 0.25 drops to 0.18 and 0.75 rises to 0.85, so darks
                // get darker and lights lighter; adjust has no branch for this filter and leaves
                // it unchanged.
                toneCurve.setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.0f),
                        new PointF(0.25f, 0.18f), new PointF(0.75f, 0.85f), new PointF(1.0f, 1.0f)});
                return toneCurve;
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                // The 512 x 512 table is computed anew on every call, which means 262144 colour
                // calculations each time this kind is chosen.
                lookup.setBitmap(createLookupTable());
                return lookup;
            case BLEND_COLOR_DODGE:
                return withImage(context, new GPUImageColorDodgeBlendFilter(),
                        R.drawable.com_rcplatform_opengl_filter_shadow_new_92);
            case BLEND_DISSOLVE:
                // In GPUImage the dissolve blend is a mix blend, so it is the one blend kind here
                // that adjust can change, through setMix.
                return withImage(context, new GPUImageDissolveBlendFilter(),
                        R.drawable.com_rcplatform_opengl_filter_shadow_new_93);
            case BLEND_DIVIDE:
                return withImage(context, new GPUImageDivideBlendFilter(),
                        R.drawable.com_rcplatform_opengl_filter_mengceng_secai_heibai);
            case BLEND_EXCLUSION:
                return withImage(context, new GPUImageExclusionBlendFilter(),
                        R.drawable.com_rcplatform_opengl_filter_mengceng_8_2);
            // Shares the exclusion kind's drawable, but decodes its own copy on each call.
            case BLEND_LIGHTEN:
                return withImage(context, new GPUImageLightenBlendFilter(),
                        R.drawable.com_rcplatform_opengl_filter_mengceng_8_2);
            case I_1977:
                return new Filter1977(context);
            case I_AMARO:
                return new FilterAmaro(context);
            case I_BRANNAN:
                return new FilterBrannan(context);
            case I_EARLYBIRD:
                return new FilterEarlybird(context);
            case I_HEFE:
                return new FilterHefe(context);
            case I_HUDSON:
                return new FilterHudson(context);
            case I_INKWELL:
                // A GPUImageFilterGroup matches none of adjust's instanceof checks, so this kind
                // ignores the intensity slider.
                List<GPUImageFilter> inkwell = new ArrayList<GPUImageFilter>();
                inkwell.add(new GPUImageGrayscaleFilter());
                inkwell.add(new GPUImageContrastFilter(1.3f));
                return new GPUImageFilterGroup(inkwell);
            case I_LOMO:
                return new FilterLomo(context);
            case I_LORDKELVIN:
                return new FilterLordKelvin(context);
            case I_NASHVILLE:
                return new FilterNashville(context);
            case I_SIERRA:
                return new FilterSierra(context);
            case I_SUTRO:
                return new FilterSutro(context);
            case I_TOASTER:
                return new FilterToaster(context);
            case I_VALENCIA:
                return new FilterValencia(context);
            case I_WALDEN:
                return new FilterWalden(context);
            case I_XPROII:
                return new FilterXproll(context);
            default:
                // Unreachable while every enum constant has a case above.
                throw new IllegalArgumentException("No filter for " + kind);
        }
    }

    /**
     * Decodes the drawable at full resolution on each call and hands it to the filter as its
     * second input; the same filter object is returned so callers can use it directly in a return.
     */
    private static GPUImageFilter withImage(Context context, GPUImageTwoInputFilter filter, int drawable) {
        filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), drawable));
        return filter;
    }

    /**
     * A 512 x 512 colour table in the layout GPUImageLookupFilter reads: 8 x 8 tiles of 64 x 64,
     * blue choosing the tile, red running across and green down. Each colour is mapped to a warm,
     * slightly faded and softened version of itself.
     */
    private static Bitmap createLookupTable() {
        // 64 blue x 64 green x 64 red = 262144 entries, exactly 512 * 512, and each (r, g, b)
        // lands on its own pixel, so every slot is written.
        int[] pixels = new int[512 * 512];
        for (int b = 0; b < 64; b++) {
            for (int g = 0; g < 64; g++) {
                for (int r = 0; r < 64; r++) {
                    // Dividing by 63 maps index 0 to 0.0 and index 63 to exactly 1.0.
                    float red = r / 63f;
                    float green = g / 63f;
                    float blue = b / 63f;
                    // The weights add up to 1, so for a gray input luma equals its level and the
                    // desaturation step below leaves it unchanged.
                    float luma = 0.299f * red + 0.587f * green + 0.114f * blue;
                    // Each channel moves 15 percent toward luma, is squeezed into 0.92 of the
                    // range above a small floor, and red is then boosted by 1.06 and blue cut by
                    // 0.9; white gives red 1.035 (clamped to 255), green 0.96 (245) and blue 0.878
                    // (224), while black gives 15, 10 and 13.
                    red = 0.06f + 0.92f * (luma + (red - luma) * 0.85f) * 1.06f;
                    green = 0.04f + 0.92f * (luma + (green - luma) * 0.85f);
                    blue = 0.05f + 0.92f * (luma + (blue - luma) * 0.85f) * 0.9f;
                    // Blue picks the tile: for b = 9, r = 10, g = 20 the tile is column 1, row 1,
                    // giving x = 74 and y = 84.
                    int x = (b % 8) * 64 + r;
                    int y = (b / 8) * 64 + g;
                    pixels[y * 512 + x] = Color.rgb(toByte(red), toByte(green), toByte(blue));
                }
            }
        }
        // Color.rgb gives full alpha, so the table is opaque.
        return Bitmap.createBitmap(pixels, 512, 512, Bitmap.Config.ARGB_8888);
    }

    private static int toByte(float value) {
        // The clamp matters because red can exceed 1.0, as with white at 1.035; values are then
        // rounded to 0 to 255.
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }

    /**
     * Sets the main strength of a filter from a percentage (0 to 100). Filters without such a
     * setting are left as they are.
     */
    public static class FilterIntensityController {
        /**
         * Held by reference, so adjust changes the very filter the caller already uses rather than
         * a copy.
         */
        private final GPUImageFilter filter;

        public FilterIntensityController(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * The instanceof checks run in order and the first match wins; the percentage is not
         * clamped, so adjust(150) on contrast gives 3.0, and a filter of any type not listed is
         * left unchanged.
         */
        public void adjust(int percentage) {
            if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0.0f, 3.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageHazeFilter) {
                ((GPUImageHazeFilter) filter).setDistance(range(percentage, -0.3f, 0.3f));
                ((GPUImageHazeFilter) filter).setSlope(range(percentage, -0.3f, 0.3f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setRed(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageLevelsFilter) {
                ((GPUImageLevelsFilter) filter).setMin(0.0f, range(percentage, 0.0f, 2.0f), 1.0f);
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percentage, 0.0f, 4.0f));
            } else if (filter instanceof GPUImageMixBlendFilter) {
                ((GPUImageMixBlendFilter) filter).setMix(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                ((GPUImageBulgeDistortionFilter) filter).setScale(range(percentage, -1.0f, 1.0f));
            }
        }

        /**
         * Linear mapping where 0 gives start and 100 gives end; for sharpness (-4, 4) at 25 it
         * gives 8 * 25 / 100 - 4 = -2.
         */
        private static float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
