/*
 * Supplies static helpers that the rest of the app calls for ready-made data and small platform
 * actions. These cover fixed catalogues of colours, shapes and image filters, listings and bitmaps
 * read from the assets folder, share and feedback intents, keyboard and vibration calls, and
 * listings of camera photos and videos. No state is shared: every catalogue method builds a new
 * list on each call, and the filter catalogues also construct new filter objects each time. Camera
 * media is reached two ways. listCameraFiles reads the DCIM/Camera folder directly and feeds
 * updateGallery, which hands those paths to the media scanner, while queryCameraMedia asks the
 * media store instead. Failures mostly come back as null or empty results rather than exceptions,
 * so callers must know which of the two a method uses.
 */
package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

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
import com.garreza.camera.plus.model.BackgroundItem;
import com.garreza.camera.plus.model.CameraFilterItem;
import com.garreza.camera.plus.model.EmojiItem;
import com.garreza.camera.plus.model.FilterItem;
import com.garreza.camera.plus.model.FontItem;
import com.garreza.camera.plus.model.PhotoItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Holds no fields and only static methods, so nothing here needs creating or cleaning up, and
 * lists returned to callers are theirs to change without affecting later calls.
 */
public class AppUtils {
    /**
     * Appending "" turns a null message into the four-letter text null instead of passing null to
     * the toast; like any toast, it needs a thread with a looper, normally the main thread.
     */
    public static void showShortToast(String message, Context context) {
        Toast.makeText(context, message + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showShortToast except for the LENGTH_LONG duration.
     */
    public static void showLongToast(String message, Context context) {
        Toast.makeText(context, message + "", Toast.LENGTH_LONG).show();
    }

    /**
     * Lists only the entries directly under path in the assets folder, one EmojiItem each, with an
     * empty first argument and the asset-relative path second; for path "emoji" holding a.png and
     * b.png the results carry "emoji/a.png" and "emoji/b.png".
     */
    public static ArrayList<EmojiItem> listAssets(Context context, String path) {
        ArrayList<EmojiItem> result = new ArrayList<EmojiItem>();
        AssetManager assets = context.getAssets();
        // Starting from an empty array means a failed listing falls through to an empty result
        // list rather than null, unlike listAssetNames.
        String[] files = new String[0];
        try {
            files = assets.list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Arrays.asList only wraps the array on each pass, so the loop visits every listed name
        // once, in the order the asset manager returned them.
        for (int i = 0; i < Arrays.asList(files).size(); i++)
            result.add(new EmojiItem("", path + "/" + Arrays.asList(files).get(i)));
        return result;
    }
    /**
     * Builds 31 entries, each with an empty string, a 0 and a colour resource id in the third
     * slot; index 0 is white, index 1 is black, and indexes 2 to 19 are the same 18 colours, in
     * the same order, that getColorPresets uses.
     */
    public static List<BackgroundItem> getColorOptions(){
        List<BackgroundItem> colorOptions=new ArrayList<BackgroundItem>();
        colorOptions.add(new BackgroundItem("",0, R.color.white));
        colorOptions.add(new BackgroundItem("",0, R.color.black));
        colorOptions.add(new BackgroundItem("",0, R.color.colorf3705c));
        colorOptions.add(new BackgroundItem("",0, R.color.colorf4ee64));
        colorOptions.add(new BackgroundItem("",0, R.color.colorff2121));
        colorOptions.add(new BackgroundItem("",0,  R.color.color2b5ca9));
        colorOptions.add(new BackgroundItem("",0,R.color.colorf073ab));
        colorOptions.add(new BackgroundItem("",0,R.color.colorfdb934));
        colorOptions.add(new BackgroundItem("",0,R.color.color75a454));
        colorOptions.add(new BackgroundItem("",0,R.color.color6f589c));
        colorOptions.add(new BackgroundItem("",0,R.color.color90d7eb));
        colorOptions.add(new BackgroundItem("",0,R.color.coloree5c71));
        colorOptions.add(new BackgroundItem("",0,R.color.colorf48221));
        colorOptions.add(new BackgroundItem("",0,R.color.color9c95c9));
        colorOptions.add(new BackgroundItem("",0,R.color.colorffc20f));
        colorOptions.add(new BackgroundItem("",0,R.color.colorbfd743));
        colorOptions.add(new BackgroundItem("",0,R.color.color65c295));
        colorOptions.add(new BackgroundItem("",0,R.color.colorf8aaa6));
        colorOptions.add(new BackgroundItem("",0,R.color.colorfff1f1));
        colorOptions.add(new BackgroundItem("",0,R.color.colorf6e5c2));
        colorOptions.add(new BackgroundItem("",0,R.color.colorf7f4c2));
        colorOptions.add(new BackgroundItem("",0,R.color.colordbc4f6));
        colorOptions.add(new BackgroundItem("",0,R.color.coloreec3f6));
        colorOptions.add(new BackgroundItem("",0,R.color.colorf589b5));
        colorOptions.add(new BackgroundItem("",0,R.color.colore46a7c));
        colorOptions.add(new BackgroundItem("",0,R.color.color4b4a4a));
        colorOptions.add(new BackgroundItem("",0,R.color.color777777));
        colorOptions.add(new BackgroundItem("",0,R.color.coloracacac));
        colorOptions.add(new BackgroundItem("",0,R.color.color6d3938));
        colorOptions.add(new BackgroundItem("",0,R.color.color53402d));
        colorOptions.add(new BackgroundItem("",0,R.color.color6e5844));

        return colorOptions;
    }
    /**
     * Builds 36 entries from 18 colours listed twice in the same order, so the entries at i and i
     * + 18 always share a colour; for example, index 0 and index 18 both hold colorf3705c.
     */
    public static List<BackgroundItem> getColorPresets() {
        List<BackgroundItem> colorPresets = new ArrayList<BackgroundItem>();
        colorPresets.add(new BackgroundItem("", 0, R.color.colorf3705c));
        colorPresets.add(new BackgroundItem("", 0,  R.color.colorf4ee64));
        colorPresets.add(new BackgroundItem("",0, R.color.colorff2121));
        colorPresets.add(new BackgroundItem("",0, R.color.color2b5ca9));
        colorPresets.add(new BackgroundItem("",0, R.color.colorf073ab));
        colorPresets.add(new BackgroundItem("",0, R.color.colorfdb934));
        colorPresets.add(new BackgroundItem("",0, R.color.color75a454));
        colorPresets.add(new BackgroundItem("",0, R.color.color6f589c));
        colorPresets.add(new BackgroundItem("",0, R.color.color90d7eb));
        colorPresets.add(new BackgroundItem("",0, R.color.coloree5c71));
        colorPresets.add(new BackgroundItem("",0, R.color.colorf48221));
        colorPresets.add(new BackgroundItem("",0, R.color.color9c95c9));
        colorPresets.add(new BackgroundItem("",0, R.color.colorffc20f));
        colorPresets.add(new BackgroundItem("",0, R.color.colorbfd743));
        colorPresets.add(new BackgroundItem("",0, R.color.color65c295));
        colorPresets.add(new BackgroundItem("",0, R.color.colorf8aaa6));
        colorPresets.add(new BackgroundItem("",0, R.color.colorfff1f1));
        colorPresets.add(new BackgroundItem("",0, R.color.colorf6e5c2));

        // Second pass over the same 18 colours; removing or reordering one block without the other
        // breaks the i and i + 18 pairing.
        colorPresets.add(new BackgroundItem("",0, R.color.colorf3705c));
        colorPresets.add(new BackgroundItem("",0, R.color.colorf4ee64));
        colorPresets.add(new BackgroundItem("",0, R.color.colorff2121));
        colorPresets.add(new BackgroundItem("",0, R.color.color2b5ca9));
        colorPresets.add(new BackgroundItem("",0, R.color.colorf073ab));
        colorPresets.add(new BackgroundItem("",0, R.color.colorfdb934));
        colorPresets.add(new BackgroundItem("",0, R.color.color75a454));
        colorPresets.add(new BackgroundItem("",0, R.color.color6f589c));
        colorPresets.add(new BackgroundItem("",0, R.color.color90d7eb));
        colorPresets.add(new BackgroundItem("",0, R.color.coloree5c71));
        colorPresets.add(new BackgroundItem("",0, R.color.colorf48221));
        colorPresets.add(new BackgroundItem("",0, R.color.color9c95c9));
        colorPresets.add(new BackgroundItem("",0, R.color.colorffc20f));
        colorPresets.add(new BackgroundItem("",0, R.color.colorbfd743));
        colorPresets.add(new BackgroundItem("",0, R.color.color65c295));
        colorPresets.add(new BackgroundItem("",0, R.color.colorf8aaa6));
        colorPresets.add(new BackgroundItem("",0, R.color.colorfff1f1));
        colorPresets.add(new BackgroundItem("",0, R.color.colorf6e5c2));

        return colorPresets;
    }
    /**
     * Builds 36 FilterItems that all share the filter_hudson thumbnail; each pairs a display label
     * with a FilterKind and a fourth value that is a drawable id for the blend and I_ kinds, a
     * plain number from 2 to 86 for the adjustable kinds, or 0.
     */
    public static List<FilterItem> getFilterItems() {
        List<FilterItem> effectFilterItems = new ArrayList<FilterItem>();

        // The first ten entries cover the tone-curve, lookup, colour-dodge blend and the first
        // seven I_ kinds.
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Light", FilterFactory.FilterKind.TONE_CURVE, 0));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Fasion", FilterFactory.FilterKind.LOOKUP_AMATORKA, 0));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Start", FilterFactory.FilterKind.BLEND_COLOR_DODGE, R.drawable.com_rcplatform_opengl_filter_shadow_new_92));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "1977", FilterFactory.FilterKind.I_1977, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Amaro", FilterFactory.FilterKind.I_AMARO, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Brannan", FilterFactory.FilterKind.I_BRANNAN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Earlybird", FilterFactory.FilterKind.I_EARLYBIRD, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Hefe", FilterFactory.FilterKind.I_HEFE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "ToneCurve", FilterFactory.FilterKind.I_HUDSON, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Miss", FilterFactory.FilterKind.I_INKWELL, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));

        // The remaining 26 entries mix adjustable kinds, which carry small numbers such as 86 for
        // SATURATION and 14 for VIGNETTE, with blend kinds carrying drawable ids and further I_
        // kinds.
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Dream", FilterFactory.FilterKind.BLEND_LIGHTEN, 0));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "History", FilterFactory.FilterKind.GRAYSCALE, 0));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Sunset", FilterFactory.FilterKind.SATURATION, 86));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "1992", FilterFactory.FilterKind.MONOCHROME, 57));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Fresh", FilterFactory.FilterKind.SHARPEN, 49));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Light 2", FilterFactory.FilterKind.BRIGHTNESS, 56));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Crystal", FilterFactory.FilterKind.BLEND_DISSOLVE, R.drawable.com_rcplatform_opengl_filter_shadow_new_93));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Classic", FilterFactory.FilterKind.HAZE, 75));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Colors", FilterFactory.FilterKind.LEVELS_FILTER_MIN, 56));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Film", FilterFactory.FilterKind.VIGNETTE, 14));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Hope", FilterFactory.FilterKind.RGB, 80));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Tomorow", FilterFactory.FilterKind.MONOCHROME, 42));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Dark", FilterFactory.FilterKind.EXPOSURE, 46));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Light 3", FilterFactory.FilterKind.BLEND_DIVIDE, R.drawable.com_rcplatform_opengl_filter_mengceng_secai_heibai));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Warm", FilterFactory.FilterKind.GAMMA, 79));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Sweet", FilterFactory.FilterKind.EMBOSS, 2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Cute", FilterFactory.FilterKind.BLEND_EXCLUSION, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        // Labels and kinds are set independently: here "Walden" carries I_LORDKELVIN, "Xproll"
        // I_NASHVILLE, "Inkwell" I_WALDEN and "Sepia" I_XPROII, and I_INKWELL and MONOCHROME each
        // appear twice, so code that picks an entry by label and code that picks by kind can land
        // on different items.
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Walden", FilterFactory.FilterKind.I_LORDKELVIN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Xproll", FilterFactory.FilterKind.I_NASHVILLE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Hudson", FilterFactory.FilterKind.I_INKWELL, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "LordKelvin", FilterFactory.FilterKind.I_LORDKELVIN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Nashville", FilterFactory.FilterKind.I_NASHVILLE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Sutro", FilterFactory.FilterKind.I_SUTRO, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Valencia", FilterFactory.FilterKind.I_VALENCIA, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Inkwell", FilterFactory.FilterKind.I_WALDEN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        effectFilterItems.add(new FilterItem(R.drawable.filter_hudson, "Sepia", FilterFactory.FilterKind.I_XPROII, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        return effectFilterItems;
    }
    /**
     * Opens the asset at path relative to the assets folder and decodes the whole image at full
     * size; it returns null both when the asset can't be opened and when BitmapFactory can't
     * decode the bytes, so a null result does not tell the two apart.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        Bitmap bitmap = null;
        AssetManager assets = context.getAssets();
        InputStream is;
        try {
            is = assets.open(path);
            bitmap = BitmapFactory.decodeStream(is);
            // The stream is closed only after decoding has read it fully.
            is.close();
        } catch (IOException e) {
            // an unreadable asset yields null
        }
        return bitmap;
    }
    /**
     * Returns one BackgroundItem per asset directly under path, storing the joined path in the
     * first slot with both ids 0, the reverse of the colour lists, which leave the first slot
     * empty; "bg" plus "x.jpg" gives "bg/x.jpg".
     */
    public static ArrayList<BackgroundItem> listAssetThumbs(Context context, String path) {
        ArrayList<BackgroundItem> result = new ArrayList<>();
        AssetManager assets = context.getAssets();
        // An empty starting array makes a failed listing return an empty list rather than null.
        String[] files = new String[0];
        try {
            files = assets.list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < Arrays.asList(files).size(); i++) {
            result.add(new BackgroundItem(path + "/" + Arrays.asList(files).get(i), 0, 0));
        }
        return result;
    }
    /**
     * Builds 29 entries, each pairing a thumbnail drawable in the second slot with a full drawable
     * in the third; index 0 uses shape_done for both, and the numbers skip values, so list
     * position does not equal the drawable number (index 2 holds shape_03).
     */
    public static List<BackgroundItem> getShapeItems(){
        List<BackgroundItem> shapeItems=new ArrayList<>();
        shapeItems.add(new BackgroundItem("",R.drawable.shape_done,R.drawable.shape_done));
        shapeItems.add(new BackgroundItem("",R.drawable.shape01_thum,R.drawable.shape_01));
        shapeItems.add(new BackgroundItem("",R.drawable.shape03_thum,R.drawable.shape_03));
        shapeItems.add(new BackgroundItem("",R.drawable.shape04_thum,R.drawable.shape_04));
        shapeItems.add(new BackgroundItem("",R.drawable.shape06_thum,R.drawable.shape_06));
        shapeItems.add(new BackgroundItem("",R.drawable.shape07_thum,R.drawable.shape_07));
        shapeItems.add(new BackgroundItem("",R.drawable.shape08_thum,R.drawable.shape_08));
        shapeItems.add(new BackgroundItem("",R.drawable.shape09_thum,R.drawable.shape_09));
        shapeItems.add(new BackgroundItem("",R.drawable.shape10_thum,R.drawable.shape_10));
        shapeItems.add(new BackgroundItem("",R.drawable.shape11_thum,R.drawable.shape_11));
        shapeItems.add(new BackgroundItem("",R.drawable.shape12_thum,R.drawable.shape_12));
        shapeItems.add(new BackgroundItem("",R.drawable.shape14_thum,R.drawable.shape_14));
        shapeItems.add(new BackgroundItem("",R.drawable.shape15_thum,R.drawable.shape_15));
        shapeItems.add(new BackgroundItem("",R.drawable.shape16_thum,R.drawable.shape_16));
        shapeItems.add(new BackgroundItem("",R.drawable.shape17_thum,R.drawable.shape_17));
        shapeItems.add(new BackgroundItem("",R.drawable.shape18_thum,R.drawable.shape_18));
        shapeItems.add(new BackgroundItem("",R.drawable.shape19_thum,R.drawable.shape_19));
        shapeItems.add(new BackgroundItem("",R.drawable.shape20_thum,R.drawable.shape_20));
        shapeItems.add(new BackgroundItem("",R.drawable.shape21_thum,R.drawable.shape_21));
        shapeItems.add(new BackgroundItem("",R.drawable.shape22_thum,R.drawable.shape_22));
        shapeItems.add(new BackgroundItem("",R.drawable.shape23_thum,R.drawable.shape_23));
        shapeItems.add(new BackgroundItem("",R.drawable.shape24_thum,R.drawable.shape_24));
        shapeItems.add(new BackgroundItem("",R.drawable.shape25_thum,R.drawable.shape_25));
        shapeItems.add(new BackgroundItem("",R.drawable.shape26_thum,R.drawable.shape_26));
        shapeItems.add(new BackgroundItem("",R.drawable.shape27_thum,R.drawable.shape_27));
        shapeItems.add(new BackgroundItem("",R.drawable.shape29_thum,R.drawable.shape_29));
        shapeItems.add(new BackgroundItem("",R.drawable.shape30_thum,R.drawable.shape_30));
        shapeItems.add(new BackgroundItem("",R.drawable.shape31_thum,R.drawable.shape_31));
        shapeItems.add(new BackgroundItem("",R.drawable.shape32_thum,R.drawable.shape32));
        return shapeItems;
    }
    /**
     * Returns bare file names, without the path prefix that listAssets and listAssetThumbs add,
     * wrapped in FontItems; the result is an empty list when the folder has no entries and null
     * when listing throws, so callers must handle both.
     */
    public static List<FontItem> listAssetNames(Context context, String path) {
        List<FontItem> data = new ArrayList<FontItem>();
        try {
            String[] names = context.getAssets().list(path);
            // The length check only skips an empty loop; an empty folder still returns the empty
            // list created above.
            if (names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    data.add(new FontItem("" + names[i]));
                }
            }
        } catch (IOException e) {
            data = null;
        }
        return data;
    }
    /**
     * Always shows the system chooser with a fixed subject and the given text; no
     * FLAG_ACTIVITY_NEW_TASK is added here, so mContext is expected to be an Activity.
     */
    public static void shareText(String text, Context mContext) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Great app!");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        mContext.startActivity(Intent.createChooser(sendIntent, "Share to..."));
    }

    public static void shareImage(String fileName, Context mContext) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "My picture");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileName)));
        mContext.startActivity(Intent.createChooser(share, "Share to..."));

    }

    /**
     * ACTION_SENDTO with a mailto Uri limits the targets to apps that handle that scheme; with no
     * resolve check, startActivity throws ActivityNotFoundException when no such app is installed.
     */
    public static void sendFeedbackEmail(Context mContext) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setType("text/html");
        i.putExtra(Intent.EXTRA_EMAIL, "feedback@support.example");
        i.putExtra(Intent.EXTRA_SUBJECT, "My feedback about your Font Studio app!");
        // Intent.setData clears any type set earlier, so the text/html type above does not take
        // part in resolving the intent; the mailto scheme alone does.
        i.setData(Uri.parse("mailto:feedback@support.example"));
        mContext.startActivity(i);
    }

    /**
     * Same shape as shareImage, with a different subject.
     */
    public static void shareImageGeneric(String fileName, Context ctx) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Great app!");
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileName)));
        ctx.startActivity(Intent.createChooser(sendIntent, "Share to..."));
    }

    /**
     * Restricts the send to one target package; if that package can't take the intent, a toast
     * joins the dont_install string with the app name instead of starting anything.
     */
    public static void shareToInstagram(Context ctx, String fileName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(fileName)));
        share.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN INSTAGRAM");
        share.setPackage("com.instagram.android");
        if(share.resolveActivity(ctx.getPackageManager())!=null){
            ctx.startActivity(Intent.createChooser(share, "Share to INSTAGRAM"));
        }
        else {
            Toast.makeText(ctx, ctx.getResources().getString(R.string.dont_install)+ " Instagram.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same pattern as shareToInstagram, differing only in the target package, chooser title and
     * toast suffix.
     */
    public static void shareToFacebook(Context ctx, String fileName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileName)));
        share.putExtra(Intent.EXTRA_TEXT,"YOUR TEXT TO SHARE IN FACEBOOK");
        share.setPackage("com.facebook.katana");
        if(share.resolveActivity(ctx.getPackageManager())!=null){
            ctx.startActivity(Intent.createChooser(share, "Share to Facebook"));
        }
        else {
            Toast.makeText(ctx, ctx.getResources().getString(R.string.dont_install)+ " Facebook.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * toggleSoftInput flips the keyboard's current visibility rather than setting it, so the
     * result depends on whether the keyboard is already showing when this is called.
     */
    public static void showSoftKeyboard(Context ctx){
        InputMethodManager inputMethodManager =(InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    /**
     * Also a toggle call, with HIDE_IMPLICIT_ONLY as the first argument and 0 as the second, so
     * the outcome again depends on the keyboard's state at the time of the call.
     */
    public static void hideSoftKeyboard(Context ctx){
        InputMethodManager inputMethodManager =(InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,0);
    }
    /**
     * Lists .jpg and .mp4 files directly inside the DCIM/Camera folder of external storage,
     * newest-inserted first, and returns null rather than an empty list when that folder can't be
     * listed.
     */
    public static  List<PhotoItem> listCameraFiles(Context context){
        List<PhotoItem> photos = new ArrayList<PhotoItem>();
        String path= Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        String camera = "/DCIM/Camera/";
        // Only this path reaches listFiles; for a storage root of /storage/emulated/0 it is
        // "/storage/emulated/0/DCIM/Camera/".
        path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + camera;
        // listFiles returns null when the folder is missing or unreadable, which becomes a null
        // result here; updateGallery relies on that null to skip scanning.
        File[] files = new File("" + path).listFiles();
        if (files == null)
            photos = null;

        else {
            // Subfolders are skipped, so media in nested folders is not listed.
            for (File file : files) {

                if (!file.isDirectory()) {
                    // The match is a lowercase substring test, so "IMG_1.JPG" counts as an image
                    // (flag true) and any name containing ".mp4" as a video (flag false); ".jpeg"
                    // names contain neither and are left out, and each match is inserted at index
                    // 0, reversing the listing order.
                    if (file.getName().toLowerCase().contains(".jpg"))
                        photos.add(0, new PhotoItem(file.getPath(), file.getName(), true));
                    else if (file.getName().toLowerCase().contains(".mp4"))
                        photos.add(0, new PhotoItem(file.getPath(), file.getName(), false));
                }
            }

        }
        return photos;
    }
    /**
     * Asks the media store for every image and video row, newest first by DATE_ADDED, and keeps
     * only rows whose file path lies in one of three DCIM camera folders, returning an empty list
     * when none match.
     */
    public static List<PhotoItem> queryCameraMedia(Context context){
        List<PhotoItem> photos = new ArrayList<>();

        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // DATA and MEDIA_TYPE are the only projected columns read below; the others are fetched
        // but not used.
        String[] proj = {MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE
        };

        // Return only video and image metadata.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

        // The Files table holds images and videos together, which is why the query goes here
        // instead of the image-only URI.
        Uri queryUri = MediaStore.Files.getContentUri("external");
        // The query runs synchronously on the calling thread (a worker thread has no looper for a
        // CursorLoader), so this call blocks until the media store answers.
        Cursor myCursor = context.getContentResolver().query(queryUri, proj, selection,
                null, // Selection args (none).
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        // Images.Media.DATA names the same column as Files DATA in the projection;
        // getColumnIndexOrThrow throws IllegalArgumentException if a column were missing.
        int dataColumn = myCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int typeColumn = myCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
        // A fresh cursor sits before the first row, so moveToNext both advances and ends the loop
        // after the last row.
        while (myCursor.moveToNext()) {
            String path = myCursor.getString(dataColumn);
            // Upper-casing the path makes the test case-blind:
            // "/storage/emulated/0/DCIM/Camera/VID_2.mp4" matches through DCIM/CAMERA, while a
            // path under Pictures/Screenshots matches none of the three and is skipped.
            if ((path.toUpperCase().contains("DCIM/CAMERA"))
                    || (path.toUpperCase().contains("DCIM/100ANDRO"))
                    || (path.toUpperCase().contains("DCIM/100MEDIA"))) {
                // The selection admits only image and video rows, so the flag is true for images
                // and false for videos.
                photos.add(new PhotoItem(path, "hjhjhehe",
                        myCursor.getInt(typeColumn) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            }
        }
        // The cursor is released only after the loop finishes; an exception inside the loop skips
        // this close.
        myCursor.close();

        return photos;
    }
    /**
     * Vibrates for 500 ms; needs the VIBRATE permission.
     */
    public static void vibrateLong(Context c){
        Vibrator v =(Vibrator)c.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(500);// 可以控制震动时间
    }
    /**
     * Vibrates for 50 ms; needs the VIBRATE permission.
     */
    public static void vibrateShort(Context c){
        Vibrator v =(Vibrator)c.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);// 可以控制震动时间
    }
  /**
   * Deletes the file and then makes the media index catch up so galleries stop showing it.
   */
  public static void deleteAndScanFile(Context context, String path){
      File file =new File(path);
      // The boolean result is not checked, so the scan below runs even when the delete did not
      // happen.
      file.delete();
      // Before KitKat this broadcasts a mount event for the whole external storage root; from
      // KitKat on it scans only the one path.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
          Intent scanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
          context.sendBroadcast(scanIntent);
      } else {
          MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanCallback());
      }
  }
    /**
     * Asks the media scanner to index every picture and video of the DCIM/Camera folder.
     */
    public static void updateGallery(Context context) {
        // Reuses the folder listing, so only .jpg and .mp4 files directly inside DCIM/Camera are
        // scanned.
        List<PhotoItem> files = listCameraFiles(context);
        // A null listing means the folder could not be read, so no scan is started.
        if (files == null)
            return;
        // Copies the paths in the listing's order, which listCameraFiles has already reversed.
        String[] paths = new String[files.size()];
        for (int i = 0; i < files.size(); i++)
            paths[i] = files.get(i).getPath();
        // Passing null for the MIME types leaves the type of each path for the scanner to work
        // out.
        MediaScannerConnection.scanFile(context, paths, null, new MediaScanCallback());
    }
    /**
     * The loadable address of an asset image whose path, relative to the assets folder, is the key.
     */
    public static String getImagePath(Context context, String key) {
        return "file:///android_asset/" + key;
    }
    /**
     * Builds nine camera filter entries, each with a new filter object built from context; the
     * third argument is the shared mengceng_8_2 drawable and the fifth a per-filter thumbnail
     * drawable.
     */
    public static List<CameraFilterItem> getPrimaryFilters(Context context){
        List<CameraFilterItem> filterItems=new ArrayList<>();
        filterItems.add(new CameraFilterItem("1977",new Filter1977(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_1977,R.drawable.filter_1977));
        filterItems.add(new CameraFilterItem("Amaro",new FilterAmaro(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_AMARO,R.drawable.filter_amoro));
        filterItems.add(new CameraFilterItem("Brannan",new FilterBrannan(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_BRANNAN,R.drawable.filter_brannan));
        filterItems.add(new CameraFilterItem("Earlybird",new FilterEarlybird(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_EARLYBIRD,R.drawable.filter_easybird));
        filterItems.add(new CameraFilterItem("Hefe",new FilterHefe(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_HEFE,R.drawable.filter_hefe));
        filterItems.add(new CameraFilterItem("Hubson",new FilterHudson(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_HUDSON,R.drawable.filter_hudson));
        filterItems.add(new CameraFilterItem("Lomo",new FilterLomo(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_LOMO,R.drawable.filter_lomo));
        filterItems.add(new CameraFilterItem("LordKelvin",new FilterLordKelvin(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_LORDKELVIN,R.drawable.filter_lordkelvin));
        filterItems.add(new CameraFilterItem("Nashville",new FilterNashville(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_NASHVILLE,R.drawable.filter_nashville));
        return filterItems;
    }
    /**
     * Builds nine entries: six context-built filters followed by three library filters.
     */
    public static List<CameraFilterItem> getSecondaryFilters(Context context){
        List<CameraFilterItem> filterItems=new ArrayList<>();
        filterItems.add(new CameraFilterItem("Sierra",new FilterSierra(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_SIERRA,R.drawable.filter_sierra));
        filterItems.add(new CameraFilterItem("sutro",new FilterSutro(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_SUTRO,R.drawable.filter_sutro));
        filterItems.add(new CameraFilterItem("Toaster",new FilterToaster(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_TOASTER,R.drawable.filter_toast));
        filterItems.add(new CameraFilterItem("Valencia",new FilterValencia(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_VALENCIA,R.drawable.filter_valencia));
        filterItems.add(new CameraFilterItem("Walden",new FilterWalden(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_WALDEN,R.drawable.filter_rise));
        filterItems.add(new CameraFilterItem("Xproll",new FilterXproll(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_XPROII,R.drawable.filter_xproll));
        // Contrast is fixed at 2 when the filter is built.
        filterItems.add(new CameraFilterItem("Contrast",new GPUImageContrastFilter(2f),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.CONTRAST,R.drawable.filter_contrast));
        // The lookup filter is created with no bitmap here, and its third argument is 0 rather
        // than a drawable id.
        filterItems.add(new CameraFilterItem("Fasion",new GPUImageLookupFilter(),0,FilterFactory.FilterKind.LOOKUP_AMATORKA,R.drawable.filter_fashion));
        // The filter object is a colour-invert filter while the kind is BLEND_COLOR_DODGE, so the
        // two fields describe different effects for this entry.
        filterItems.add(new CameraFilterItem("Start",new GPUImageColorInvertFilter(),R.drawable.com_rcplatform_opengl_filter_shadow_new_92,FilterFactory.FilterKind.BLEND_COLOR_DODGE,R.drawable.filter_star));

        return filterItems;
    }
    /**
     * Builds seven effect entries from library filters; the last one is produced through
     * reflection and can be null.
     */
    public static List<CameraFilterItem> getEffectFilters(Context context){
        List<CameraFilterItem> filterItems=new ArrayList<>();
        filterItems.add(new CameraFilterItem("Bulge Distortion",new GPUImageBulgeDistortionFilter(),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.BULGE_DISTORTION,R.drawable.filter_bulge_distortion));
        filterItems.add(new CameraFilterItem("Toon",new GPUImageToonFilter(),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.TOON,R.drawable.filter_toon));
        filterItems.add(new CameraFilterItem("Sketch",new GPUImageSketchFilter(),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.SKETCH,R.drawable.filter_sketch));
        filterItems.add(new CameraFilterItem("Dilation",new GPUImageDilationFilter(),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.DILATION,R.drawable.filter_dilation));
        filterItems.add(new CameraFilterItem("Invert",new GPUImageColorInvertFilter(),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.INVERT,R.drawable.filter_invert));
        // The centre is in normalised texture coordinates, so 0.5 and 0.5 is the middle of the
        // image.
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        // Vignette with black colour, starting at 0.3 and ending at 0.75 from the centre, with 0
        // as its third argument.
        filterItems.add(new CameraFilterItem("Vignette",new GPUImageVignetteFilter(centerPoint, new float[] { 0.0f, 0.0f, 0.0f }, 0.3f, 0.75f),0,FilterFactory.FilterKind.VIGNETTE,R.drawable.filter_vignette));
        // createFilterInstance returns null if construction or loading the bitmap fails, and that
        // null is stored in the entry as is.
        filterItems.add(new CameraFilterItem("Blend (Dissolve)",createFilterInstance(context,GPUImageDissolveBlendFilter.class),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.BLEND_DISSOLVE,R.drawable.filter_dissolve));

        return filterItems;
    }
    /**
     * Holds the same filter classes, kinds and third arguments as getSecondaryFilters, in the same
     * order, but with different labels and thumbnails, so "None" carries FilterWalden and
     * "Negative" carries FilterValencia.
     */
    public static List<CameraFilterItem> getAlternateFilters(Context context){
        List<CameraFilterItem> filterItems=new ArrayList<>();
        filterItems.add(new CameraFilterItem("filter_1977",new FilterSierra(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_SIERRA,R.drawable.filter_1977));
        filterItems.add(new CameraFilterItem("balackboard",new FilterSutro(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_SUTRO,R.drawable.filter_sutro));
        filterItems.add(new CameraFilterItem("White_board",new FilterToaster(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_TOASTER,R.drawable.filter_fashion));
        filterItems.add(new CameraFilterItem("Negative",new FilterValencia(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_VALENCIA,R.drawable.filter_invert));
        filterItems.add(new CameraFilterItem("None",new FilterWalden(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_WALDEN,R.drawable.filter_nashville));
        filterItems.add(new CameraFilterItem("Chrome",new FilterXproll(context),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.I_XPROII,R.drawable.filter_easybird));
        filterItems.add(new CameraFilterItem("Blue",new GPUImageContrastFilter(2f),R.drawable.com_rcplatform_opengl_filter_mengceng_8_2,FilterFactory.FilterKind.CONTRAST,R.drawable.filter_dilation));
        filterItems.add(new CameraFilterItem("Transfer",new GPUImageLookupFilter(),0,FilterFactory.FilterKind.LOOKUP_AMATORKA,R.drawable.filter_toon));
        filterItems.add(new CameraFilterItem("Posterize",new GPUImageColorInvertFilter(),R.drawable.com_rcplatform_opengl_filter_shadow_new_92,FilterFactory.FilterKind.BLEND_COLOR_DODGE,R.drawable.filter_toon));

        return filterItems;
    }

    /**
     * Creates a two-input filter by reflection and sets the shadow_new_93 drawable as its second
     * input, returning null on any failure.
     */
    private static GPUImageFilter createFilterInstance(Context context,Class<? extends GPUImageTwoInputFilter> cls) {
        GPUImageTwoInputFilter filter;
        try {
            // Class.newInstance needs an accessible no-argument constructor; when it has none, the
            // catch below turns the failure into a null result.
            filter = cls.newInstance();
            // The drawable is decoded at full size on each call, so each filter gets its own
            // bitmap.
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.com_rcplatform_opengl_filter_shadow_new_93));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, whether from reflection or from setBitmap, leads to null here after
            // the stack trace is printed.
            filter = null;
        }
        return filter;
    }
}
