/*
 * Runs a photo editor screen in two phases. At launch it decodes the image whose path arrives in
 * the launch intent into a square container. Until the first tap on the sticker-done button, the
 * shape and close-text buttons only rotate that photo, and the filter button and back key return
 * to the camera. That tap sets editing, snapshots the container into the GPU view and opens the
 * filter list. After that, the same buttons open shape, text, sticker and filter panels, steered
 * by the editMode string that onClick reads and sets, with shapes, text colors and stickers
 * sharing one item list and adapter. Saving draws the whole container into a JPEG, records its
 * path in preferences and opens the share screen.
 */
package com.garreza.camera.plus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.camera.plus.adapter.BackgroundAdapter;
import com.garreza.camera.plus.adapter.FontAdapter;
import com.garreza.camera.plus.adapter.GpuFilterAdapter;
import com.garreza.camera.plus.adapter.ShapeAdapter;
import com.garreza.camera.plus.listener.FontChangeListener;
import com.garreza.camera.plus.model.BackgroundItem;
import com.garreza.camera.plus.model.FilterItem;
import com.garreza.camera.plus.model.FontItem;
import com.garreza.camera.plus.touchscreen.TouchHandler;
import com.garreza.camera.plus.ultils.AppUtils;
import com.garreza.camera.plus.ultils.FilterFactory;
import com.garreza.camera.plus.view.BubbleInputDialog;
import com.garreza.camera.plus.view.StickerTextView;
import com.garreza.camera.plus.view.StickerView;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Acts as the one click listener for every toolbar button. onClick dispatches on the view id, and
 * the editing flag decides whether a button runs its rotate/back action or its editing action.
 */
public class ShowPhotoActivity extends Activity implements View.OnClickListener {

    private static final int INITIAL_SCALE = 1;
    private ImageView saveButton;
    private ShapeAdapter shapeAdapter;
    /**
     * Holds every sticker and text sticker made by addSticker and addTextSticker, in order of
     * creation.
     */
    ArrayList<View> stickerViews;
    BubbleInputDialog bubbleInputDialog;
    StickerView currentSticker;
    StickerTextView currentTextSticker;
    private ImageView closeTextIcon;
    private ImageView doneIcon;
    private ImageView shapeIcon;
    private ImageView filterIcon;
    ImageView shapeOverlay;
    private File savedFile;
    TextView currentTextView;
    private EditText editText;
    RelativeLayout editTextLayout;
    private HListView fontListView;
    private List<FontItem> fontList;
    private FontAdapter fontAdapter;
    String fontName;
    boolean filterCaptured;
    /**
     * The decoded photo as first loaded. Each photo rotation starts again from it, so repeated
     * turns never rotate an already rotated copy.
     */
    public Bitmap originalBitmap;
    // selected shape
    ImageView currentShape;
    private TouchHandler touchHandler;
    RelativeLayout colorContainer;
    HListView shapeColorListView;
    private SeekBar blurSeekBar;
    LinearLayout colorLayout;
    private LinearLayout removeShapeButton;
    private LinearLayout rotateLeftButton;
    private LinearLayout rotateRightButton;
    private LinearLayout doneShapeButton;
    LinearLayout backgroundPanel;
    LinearLayout fontPanel;
    ImageView backButton;
    private ImageView fontBackButton;
    private LinearLayout fileFolderLayout;
    private TextView titleView;
    private Typeface titleTypeface;
    private List<BackgroundItem> filterIcons;
    private SharedPreferences prefs;
    private Intent launchIntent;
    private PhotoViewAttacher photoViewAttacher;
    private ImageView photoView;
    /**
     * True by default. It is false when the intent carries fromCameraOS9; saveBitmap then writes
     * over editImagePath instead of creating a new gallery file.
     */
    private boolean saveToGallery;
    private HListView backgroundListView;
    HListView filterListView;
    /**
     * Item list behind backgroundAdapter. Each panel clears it and refills it with colors, shapes
     * or sticker thumbnails, then either notifies the adapter or hands the list over again through
     * updateItems.
     */
    List<BackgroundItem> backgroundItems;
    List<BackgroundItem> stickerItems;
    private BackgroundAdapter backgroundAdapter;
    BackgroundAdapter colorAdapter;
    RelativeLayout imageContainer;
    private LinearLayout filterButton;
    private LinearLayout shapeButton;
    private LinearLayout closeTextButton;
    LinearLayout fontTextLayout;
    private LinearLayout stickerDoneButton;
    private LinearLayout textColorButton;
    private GpuFilterAdapter filterAdapter;
    private List<FilterItem> filterList;
    private GPUImageFilter currentFilter;
    FilterFactory.FilterIntensityController filterAdjuster;
    GPUImageView gpuImageView;
    /**
     * Panel state, always compared with equalsIgnoreCase. This class sets "shape", "sticker",
     * "setColorText", "filter" and the empty value. It only tests "clickShape", "clickSticker" and
     * "colorShape" and never assigns them.
     */
    String editMode = "background";
    int shapePickCount = 0;
    /**
     * Text views added by addTextView. Its size gates the text actions, and after a delete its
     * last entry becomes currentTextView.
     */
    private List<TextView> textViewsList = new ArrayList<>();
    /**
     * Image views from addImageView. Removing currentShape also drops it from here.
     */
    private List<ImageView> shapeViews = new ArrayList<>();
    /**
     * False until the first tap on the sticker-done button, which sets it once and never clears
     * it. While false, the shape and close-text buttons rotate the photo, and the filter button
     * and back key return to the camera.
     */
    private boolean editing = false;
    /**
     * The rotate counters start at 1, and rotateBitmap increments one on every call. The photo is
     * turned from originalBitmap by their difference, so a right turn then a left turn brings it
     * back. Both counters are shared by the photo rotation and the shape rotation.
     */
    int rotateRightCount = 1;
    int rotateLeftCount = 1;
    /**
     * Last bitmap rendered by CaptureImageTask. saveImage puts it on the photo view when
     * filterCaptured is set.
     */
    private Bitmap filteredBitmap = null;
    private String selectedBackground = "";
    private String editImagePath = "";
    /**
     * Font selection callback handed to FontAdapter, built with this activity.
     */
    FontChangeListener fontListener = new ShowPhotoFontSelectListener(this);

    /**
     * Static forwarders to private methods. They take the activity explicitly so other classes in
     * this package can reach those methods.
     */
    static void selectStickerCategory(ShowPhotoActivity activity, int position) {
        activity.showStickerCategory(position);
    }

    static void addImage(ShowPhotoActivity activity, Bitmap bitmap) {
        activity.addImageView(bitmap);
    }

    static void addShapeTo(ShowPhotoActivity activity, BackgroundItem item) {
        activity.addShape(item);
    }

    static void applyFilter(ShowPhotoActivity activity, GPUImageFilter filter) {
        activity.switchFilterTo(filter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(R.layout.show_photo);
        // Default is a new gallery file; initViews turns this off when an existing image is being
        // edited.
        saveToGallery = true;
        // Preferences named "frontflash"; saveBitmap stores the last saved path here under
        // "imgGallery".
        prefs = getSharedPreferences("frontflash", MODE_PRIVATE);
        initViews();
    }

    /**
     * Binds the views, routes clicks to onClick, loads the photo, sizes the container and builds
     * the color, font, filter-list and shape-color wiring. The order matters where noted below.
     */
    private void initViews() {
        launchIntent = getIntent();
        // Only this launch carries a path to edit, and the saved picture then replaces that file.
        if (launchIntent.getBooleanExtra("fromCameraOS9", false)) {
            saveToGallery = false;
            editImagePath = launchIntent.getStringExtra("pathImageEdit");
        }
        photoView = (ImageView) findViewById(R.id.iv_photo);
        backgroundListView = (HListView) findViewById(R.id.hlist_crop_bg);
        filterListView = (HListView) findViewById(R.id.hlist_filter);
        imageContainer = (RelativeLayout) findViewById(R.id.rlt_img);
        saveButton = (ImageView) findViewById(R.id.img_save);
        editTextLayout = (RelativeLayout) findViewById(R.id.layout_edtiText);
        fontListView = (HListView) findViewById(R.id.lv_font);
        closeTextButton = (LinearLayout) findViewById(R.id.lnl_close_text);
        filterButton = (LinearLayout) findViewById(R.id.lnl_filter);
        findViewById(R.id.row_lnl_fonttext).setOnClickListener(this);
        findViewById(R.id.row_lnl_delete_text).setOnClickListener(this);
        findViewById(R.id.row_lnl_add_text).setOnClickListener(this);
        findViewById(R.id.row_lnl_edt_text).setOnClickListener(this);
        findViewById(R.id.img_done_editext).setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.img_back_bg);
        fontBackButton = (ImageView) findViewById(R.id.img_back_font);
        fileFolderLayout = (LinearLayout) findViewById(R.id.lnl_fileFolder);
        titleView = (TextView) findViewById(R.id.tv_title_fozo);
        findViewById(R.id.img_back_font).setOnClickListener(this);
        editText = (EditText) findViewById(R.id.edt_text);
        colorContainer = (RelativeLayout) findViewById(R.id.lnl_color);
        stickerDoneButton = (LinearLayout) findViewById(R.id.lnl_done_sticker);
        fontTextLayout = (LinearLayout) findViewById(R.id.layout_fonttext_include);
        backgroundPanel = (LinearLayout) findViewById(R.id.lnl_bg);
        fontPanel = (LinearLayout) findViewById(R.id.lnl_font);
        shapeButton = (LinearLayout) findViewById(R.id.lnl_shape);
        filterButton = (LinearLayout) findViewById(R.id.lnl_filter);
        textColorButton = (LinearLayout) findViewById(R.id.row_lnl_text_color);
        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        // The GPU view stays hidden until editing begins.
        gpuImageView.setVisibility(View.GONE);
        closeTextIcon = (ImageView) findViewById(R.id.img_close_text);
        doneIcon = (ImageView) findViewById(R.id.img_done);
        filterIcon = (ImageView) findViewById(R.id.img_filter);
        shapeIcon = (ImageView) findViewById(R.id.img_shape);
        filterButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        stickerDoneButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);
        closeTextButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        fontBackButton.setOnClickListener(this);
        fileFolderLayout.setOnClickListener(this);
        titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
        titleView.setTypeface(titleTypeface);
        filterList = new ArrayList<>();
        filterIcons = new ArrayList<>();
        filterList = AppUtils.getFilterItems();
        backgroundItems = new ArrayList<>();
        shapeAdapter = new ShapeAdapter(backgroundItems, this);
        stickerViews = new ArrayList<>();
        // The file is decoded at full size. The same bitmap is shown and kept as originalBitmap,
        // the source for every photo rotation.
        Bitmap bitmap = BitmapFactory.decodeFile(editImagePath);
        photoView.setImageBitmap(bitmap);
        originalBitmap = bitmap;
        // Adds zoom and pan to the photo view. After each rotation, update() is called so the
        // attacher picks up the new drawable's size.
        photoViewAttacher = new PhotoViewAttacher(photoView);
        // Fills backgroundItems with the 26 color and pattern entries before the adapter, created
        // with the "type_color" item type, is bound to that list.
        initBackgroundItems();
        backgroundAdapter = new BackgroundAdapter(backgroundItems, this, "type_color");
        backgroundListView.setHeaderDividersEnabled(true);
        backgroundListView.setFooterDividersEnabled(true);
        backgroundListView.setAdapter(backgroundAdapter);
        // This is the only item listener set on the shared list, so it handles clicks in every
        // panel the list shows.
        backgroundListView.setOnItemClickListener(new ShowPhotoShapeItemListener(this));
        bubbleInputDialog = new BubbleInputDialog(this);
        bubbleInputDialog.setOnInputListener(new ShowPhotoTextStyleListener(this));
        // The container is a square as wide as the screen. For example, a 1080 px wide display
        // gives a 1080 × 1080 area.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // square image area right below the tab bar
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = width;
        // Places the square below the tab bar, using the padding resource as its top margin.
        params.addRule(RelativeLayout.BELOW, R.id.rlt_tab);
        params.topMargin = getResources().getInteger(R.integer.padding);
        imageContainer.setLayoutParams(params);
        imageContainer.invalidate();
        fontList = new ArrayList<>();
        // The font entries are the asset names found under fonts/.
        fontList = AppUtils.listAssetNames(this, "fonts");
        fontAdapter = new FontAdapter(fontList, this, fontListener);
        fontListView.setAdapter(fontAdapter);
        // initShapeControls must run first. It looks up blurSeekBar and shapeColorListView, which
        // the next two lines wire; without it both would still be null.
        initShapeControls();
        blurSeekBar.setOnSeekBarChangeListener(new ShowPhotoAlphaSeekListener(this));
        shapeColorListView.setOnItemClickListener(new ShowPhotoColorItemListener(this));
        // The background back arrow starts hidden; the text button in editing mode shows it again.
        if (selectedBackground.equalsIgnoreCase("")) {
            backButton.setVisibility(View.GONE);
        }
        filterListView.setOnItemClickListener(new ShowPhotoFilterItemListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnl_removeShape:
                {
                    // Removes the selected shape from both the container and shapeViews. If that
                    // shape or sticker was opened by a click, it then returns to the shape list or
                    // the sticker category list.
                    imageContainer.removeView(currentShape);
                    shapeViews.remove(currentShape);
                    // A clicked shape returns to shape mode and the shape list. The break leaves
                    // before the sticker check runs.
                    if (editMode.equalsIgnoreCase("clickShape")) {
                        editMode = "shape";
                        fontPanel.setVisibility(View.GONE);
                        colorLayout.setVisibility(View.GONE);
                        colorContainer.setVisibility(View.VISIBLE);
                        backgroundItems.clear();
                        backgroundPanel.setVisibility(View.VISIBLE);
                        backgroundItems.addAll(AppUtils.getShapeItems());
                        backgroundAdapter.notifyDataSetChanged();
                        backButton.setVisibility(View.GONE);
                        fontTextLayout.setVisibility(View.GONE);
                        highlightShapeButton();
                        break;
                    }
                    // A clicked sticker clears editMode and shows the sticker categories instead.
                    if (editMode.equalsIgnoreCase("clickSticker")) {
                        editMode = "";
                        fontPanel.setVisibility(View.GONE);
                        colorLayout.setVisibility(View.GONE);
                        colorContainer.setVisibility(View.VISIBLE);
                        backgroundItems.clear();
                        backgroundPanel.setVisibility(View.VISIBLE);
                        backgroundItems.addAll(AppUtils.listAssetThumbs(this, "image/listTypeSticker"));
                        backgroundAdapter.notifyDataSetChanged();
                        backButton.setVisibility(View.GONE);
                        fontTextLayout.setVisibility(View.GONE);
                        highlightStickerButton();
                    }
                    break;
                }
            // Rotates the shape's current rendering, not its source image, so each turn builds on
            // the previous one by 90 degrees.
            case R.id.lnl_rotateLeftShape:
                {
                    int degrees = 90;
                    currentShape.buildDrawingCache();
                    Bitmap drawingCache = currentShape.getDrawingCache();
                    // Passes -90 with the counter-clockwise flag; a negative angle in postRotate
                    // turns the image left.
                    currentShape.setImageBitmap(rotateBitmap(drawingCache, -degrees, false));
                    break;
                }
            case R.id.lnl_rotateRightShape:
                {
                    int degrees = 90;
                    currentShape.buildDrawingCache();
                    Bitmap drawingCache = currentShape.getDrawingCache();
                    currentShape.setImageBitmap(rotateBitmap(drawingCache, degrees, true));
                    break;
                }
            case R.id.lnl_doneShape:
                // Behaves like remove without removing: the clicked shape or sticker stays in
                // place and the panel returns to its list.
                if (editMode.equalsIgnoreCase("clickShape")) {
                    editMode = "shape";
                    fontPanel.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.GONE);
                    colorContainer.setVisibility(View.VISIBLE);
                    backgroundItems.clear();
                    backgroundPanel.setVisibility(View.VISIBLE);
                    backgroundItems.addAll(AppUtils.getShapeItems());
                    backgroundAdapter.notifyDataSetChanged();
                    backButton.setVisibility(View.GONE);
                    fontTextLayout.setVisibility(View.GONE);
                    highlightShapeButton();
                    break;
                }
                if (editMode.equalsIgnoreCase("clickSticker")) {
                    editMode = "";
                    fontPanel.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.GONE);
                    colorContainer.setVisibility(View.VISIBLE);
                    backgroundItems.clear();
                    backgroundPanel.setVisibility(View.VISIBLE);
                    backgroundItems.addAll(AppUtils.listAssetThumbs(this, "image/listTypeSticker"));
                    backgroundAdapter.notifyDataSetChanged();
                    backButton.setVisibility(View.GONE);
                    fontTextLayout.setVisibility(View.GONE);
                    highlightStickerButton();
                }
                break;
            case R.id.img_done_editext:
                // Closes the text input, goes back to the text toolbar and hides the soft
                // keyboard.
                editTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.VISIBLE);
                AppUtils.hideSoftKeyboard(this);
                break;
            case R.id.img_save:
                // The GPU view is hidden first, then saveImage draws the container.
                gpuImageView.setVisibility(View.GONE);
                saveImage();
                break;
            case R.id.lnl_shape:
                {
                    // before editing starts this button rotates the photo
                    if (!editing) {
                        // The net turn is the clockwise count minus the counter-clockwise count,
                        // plus this press. With fresh counters (both 1) this gives 90. After one
                        // left turn the left count is 2, so this gives 0 and originalBitmap comes
                        // back unrotated. rotateBitmap then increments the right counter.
                        int degrees = (rotateRightCount - rotateLeftCount + 1) * 90;
                        photoView.setImageBitmap(rotateBitmap(originalBitmap, degrees, true));
                        photoViewAttacher.update();
                        break;
                    }
                    fontPanel.setVisibility(View.GONE);
                    fontTextLayout.setVisibility(View.GONE);
                    editMode = "shape";
                    backgroundPanel.setVisibility(View.VISIBLE);
                    editTextLayout.setVisibility(View.GONE);
                    filterListView.setVisibility(View.GONE);
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.getShapeItems());
                    // updateItems switches the adapter to the "type_background" item type, while plain
                    // notifyDataSetChanged elsewhere keeps the current type.
                    backgroundAdapter.updateItems(backgroundItems, "type_background");
                    highlightShapeButton();
                    backButton.setVisibility(View.GONE);
                    break;
                }
            case R.id.row_lnl_add_text:
                // Adds another text view without changing the panel shown.
                addTextView();
                break;
            case R.id.row_lnl_edt_text:
                {
                    // The text actions require at least one text view. currentTextView is used as
                    // the target; addTextView sets it and a delete moves it to the last text left.
                    if (textViewsList.size() == 0) {
                        AppUtils.showShortToast("Enter text, please!", this);
                        break;
                    }
                    // The cursor goes to the end of the current text; for "Hello" the length is 5,
                    // so the selection lands after the final o.
                    int length = currentTextView.getText().toString().length();
                    editText.requestFocus();
                    AppUtils.showSoftKeyboard(this);
                    editTextLayout.setVisibility(View.VISIBLE);
                    backgroundPanel.setVisibility(View.GONE);
                    filterListView.setVisibility(View.GONE);
                    fontTextLayout.setVisibility(View.GONE);
                    editText.setText(currentTextView.getText().toString());
                    editText.setEnabled(true);
                    editText.setSelection(length);
                    editText.addTextChangedListener(new ShowPhotoTextWatcher(this));
                    break;
                }
            case R.id.row_lnl_text_color:
                {
                    if (textViewsList.size() == 0) {
                        AppUtils.showShortToast("Enter text, please!", this);
                        break;
                    }
                    // In setColorText mode the color list replaces the text toolbar, and the
                    // background back arrow returns to the toolbar.
                    editMode = "setColorText";
                    backgroundPanel.setVisibility(View.VISIBLE);
                    fontTextLayout.setVisibility(View.GONE);
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.getColorOptions());
                    backgroundAdapter.updateItems(backgroundItems, "type_color");
                    break;
                }
            case R.id.row_lnl_fonttext:
                if (textViewsList.size() == 0) {
                    AppUtils.showShortToast("Enter text, please!", this);
                    break;
                }
                // The font list replaces the text toolbar; its back arrow restores the toolbar.
                fontPanel.setVisibility(View.VISIBLE);
                fontTextLayout.setVisibility(View.GONE);
                break;
            case R.id.row_lnl_delete_text:
                {
                    if (textViewsList.size() == 0) {
                        AppUtils.showShortToast("Enter text, please!", this);
                        break;
                    }
                    // Removes only currentTextView, then the last added text view left becomes
                    // the target of the text actions.
                    imageContainer.removeView(currentTextView);
                    textViewsList.remove(currentTextView);
                    // With no text left, currentTextView still refers to the removed view. The
                    // size checks in the text cases above block each of those buttons until a new
                    // text is added.
                    if (textViewsList.size() > 0) {
                        currentTextView = textViewsList.get(textViewsList.size() - 1);
                    }
                    break;
                }
            case R.id.img_back_bg:
                // Where the back arrow goes depends on editMode: text color returns to the text
                // toolbar, shape color to the shape list, and a sticker category to the category
                // list. Any other mode does nothing here.
                if (editMode.equalsIgnoreCase("setColorText")) {
                    backgroundPanel.setVisibility(View.GONE);
                    fontTextLayout.setVisibility(View.VISIBLE);
                    break;
                }
                if (editMode.equalsIgnoreCase("colorShape")) {
                    fontPanel.setVisibility(View.GONE);
                    fontTextLayout.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.VISIBLE);
                    editTextLayout.setVisibility(View.GONE);
                    filterListView.setVisibility(View.GONE);
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.getShapeItems());
                    backgroundAdapter.notifyDataSetChanged();
                    break;
                }
                if (editMode.equalsIgnoreCase("sticker")) {
                    editMode = "";
                    fontTextLayout.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.VISIBLE);
                    filterListView.setVisibility(View.GONE);
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.listAssetThumbs(this, "image/listTypeSticker"));
                    backgroundAdapter.notifyDataSetChanged();
                    backButton.setVisibility(View.GONE);
                }
                break;
            case R.id.img_back_font:
                fontPanel.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.lnl_fileFolder:
                // Tapping the file-folder bar hides it.
                fileFolderLayout.setVisibility(View.GONE);
                break;
            case R.id.lnl_filter:
                // Before editing, this button opens the camera screen and finishes this one.
                if (!editing) {
                    startActivity(new Intent(this, MainCameraActivity.class));
                    finish();
                    break;
                }
                // Both current stickers leave edit state before the filter list opens.
                if (currentTextSticker != null) {
                    currentTextSticker.setInEdit(false);
                }
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                editMode = "filter";
                fontPanel.setVisibility(View.GONE);
                editTextLayout.setVisibility(View.GONE);
                backgroundPanel.setVisibility(View.GONE);
                filterListView.setVisibility(View.VISIBLE);
                fontTextLayout.setVisibility(View.GONE);
                highlightFilterButton();
                break;
            case R.id.lnl_close_text:
                // before editing starts this button rotates the photo the other way
                if (!editing) {
                    // Mirrors the clockwise formula. Fresh counters give 90, which is passed as
                    // -90 to turn left. After one right turn the result is 0, so the photo is back
                    // at originalBitmap.
                    int degrees = (rotateLeftCount - rotateRightCount + 1) * 90;
                    photoView.setImageBitmap(rotateBitmap(originalBitmap, -degrees, false));
                    photoViewAttacher.update();
                    break;
                }
                backButton.setVisibility(View.VISIBLE);
                backgroundPanel.setVisibility(View.GONE);
                filterListView.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.VISIBLE);
                fontPanel.setVisibility(View.GONE);
                editTextLayout.setVisibility(View.GONE);
                highlightTextButton();
                // Text mode always adds a fresh text view and makes it the target of the text
                // actions.
                addTextView();
                break;
            case R.id.lnl_done_sticker:
                {
                    // The photo view stops taking input, and the GPU view is shown but disabled.
                    photoView.setEnabled(false);
                    photoView.setClickable(false);
                    gpuImageView.setEnabled(false);
                    photoView.setSelected(false);
                    editMode = "";
                    gpuImageView.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    editTextLayout.setVisibility(View.GONE);
                    if (currentTextSticker != null) {
                        currentTextSticker.setInEdit(false);
                    }
                    if (currentSticker != null) {
                        currentSticker.setInEdit(false);
                    }
                    fontTextLayout.setVisibility(View.INVISIBLE);
                    // First tap only. It swaps the four tab icons to their editing set and shows
                    // the save, filter and shape buttons. It then snapshots the container into the
                    // GPU view and opens the filter list.
                    if (!editing) {
                        editing = true;
                        closeTextIcon.setImageResource(R.drawable.custom_menutext);
                        doneIcon.setImageResource(R.drawable.custom_menusticker);
                        filterIcon.setImageResource(R.drawable.custom_menufilter);
                        shapeIcon.setImageResource(R.drawable.custom_menushape);
                        saveButton.setVisibility(View.VISIBLE);
                        filterButton.setVisibility(View.VISIBLE);
                        shapeButton.setVisibility(View.VISIBLE);
                        backgroundPanel.setVisibility(View.GONE);
                        initFilters();
                        highlightFilterButton();
                        filterListView.setVisibility(View.VISIBLE);
                        fontTextLayout.setVisibility(View.GONE);
                        break;
                    }
                    // Later taps open the sticker category list with the "type_sticker" item type.
                    fontTextLayout.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.VISIBLE);
                    filterListView.setVisibility(View.GONE);
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.listAssetThumbs(this, "image/listTypeSticker"));
                    backgroundAdapter.updateItems(backgroundItems, "type_sticker");
                    backButton.setVisibility(View.GONE);
                    highlightStickerButton();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Each sticker fills the container, is kept in stickerViews and becomes the only sticker in
     * edit state.
     */
    private void addSticker(int resId) {
        StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);
        stickerView.setOperationListener(new ShowPhotoStickerEditListener(this, stickerView));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageContainer.addView(stickerView, params);
        stickerViews.add(stickerView);
        setCurrentSticker(stickerView);
    }

    private void addTextSticker() {
        // Text stickers use the Abel-Regular font and a placeholder icon, then follow the same
        // path as addSticker.
        StickerTextView textSticker = new StickerTextView(this, -1, 0L, "Abel-Regular.ttf");
        textSticker.setImageResource(R.drawable.icon_addtext);
        textSticker.setOperationListener(new ShowPhotoTextEditListener(this, textSticker));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageContainer.addView(textSticker, params);
        stickerViews.add(textSticker);
        setCurrentTextSticker(textSticker);
    }

    /**
     * Renders the container, with every overlay on it, into a bitmap of its own size and saves
     * that. On success it opens the share screen with the saved path.
     */
    private void saveImage() {
        // When a filtered render exists, it replaces the photo first so the saved picture shows
        // the filter.
        if (filterCaptured) {
            photoView.setImageBitmap(filteredBitmap);
        }
        // The container must already be laid out, since createBitmap rejects a zero width or
        // height. At 1080 × 1080 with 4 bytes per pixel, this buffer takes about 4.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(imageContainer.getWidth(), imageContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        imageContainer.draw(canvas);
        if (!saveBitmap(bitmap)) {
            AppUtils.showShortToast("Picture was not saved.", this);
            return;
        }
        AppUtils.showShortToast("Picture was saved in albums.", this);
        Intent intent = new Intent(this, ShareImageActivity.class);
        // savedFile was set by saveBitmap on its success path.
        intent.putExtra("image", savedFile.getAbsolutePath());
        startActivity(intent);
    }

    /**
     * Writes JPEG at quality 90 to Pictures/<name_save>/, or over editImagePath when editing an
     * existing file. It then asks the media scanner to index the file and records the path under
     * "imgGallery". Returns false when the file could not be written.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File file = new File(picturesDir + "/" + getResources().getString(R.string.name_save));
        if (!file.exists()) {
            // If the folder cannot be made, opening the stream below throws and the method returns
            // false.
            file.mkdirs();
        }
        // The name is the app's save name followed by the current time in milliseconds and ".jpg",
        // giving a new name on each save.
        String fileName = getResources().getString(R.string.name_save)
                + Calendar.getInstance().getTime().getTime() + ".jpg";
        // when opened for editing an existing image, overwrite that file
        if (!saveToGallery) {
            savedFile = new File(editImagePath);
        } else {
            savedFile = new File(file, fileName);
        }
        // Any existing file is deleted first, which is what happens when editImagePath is
        // overwritten.
        if (savedFile.exists()) {
            savedFile.delete();
        }
        // The scan and the preference write run only after compress has written the data. The
        // try-with-resources closes the stream again after the explicit close, and a second close
        // on FileOutputStream does nothing.
        try (FileOutputStream stream = new FileOutputStream(savedFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.flush();
            stream.close();
            scanFile(savedFile);
            // apply writes asynchronously. imgGallery keeps only the latest saved path.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("imgGallery", savedFile.getAbsolutePath());
            editor.apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Broadcasts the media scanner intent for this file so gallery apps can list it.
     */
    private void scanFile(File file) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }

    /**
     * Resolves a content Uri to a file path through the "_data" column. If the query returns no
     * cursor, no row or no such column, it falls back to the Uri's own path.
     */
    public String getRealPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String path;
        if (cursor == null) {
            path = uri.getPath();
        } else {
            int column = cursor.getColumnIndex("_data");
            path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : uri.getPath();
            // The cursor is closed whether or not a path was read from it.
            cursor.close();
        }
        return path;
    }

    /**
     * Adds 15 color resources followed by 11 repeating pattern drawables, in that order. Each
     * entry gets an empty name and 0 as its second argument.
     */
    private void initBackgroundItems() {
        backgroundItems.add(new BackgroundItem("", 0, R.color.colorff2121));
        backgroundItems.add(new BackgroundItem("", 0, R.color.color2b5ca9));
        backgroundItems.add(new BackgroundItem("", 0, R.color.colorf073ab));
        backgroundItems.add(new BackgroundItem("", 0, R.color.colorfdb934));
        backgroundItems.add(new BackgroundItem("", 0, R.color.color75a454));
        backgroundItems.add(new BackgroundItem("", 0, R.color.color6f589c));
        backgroundItems.add(new BackgroundItem("", 0, R.color.color90d7eb));
        backgroundItems.add(new BackgroundItem("", 0, R.color.coloree5c71));
        backgroundItems.add(new BackgroundItem("", 0, R.color.colorf48221));
        backgroundItems.add(new BackgroundItem("", 0, R.color.color9c95c9));
        backgroundItems.add(new BackgroundItem("", 0, R.color.colordbc4f6));
        backgroundItems.add(new BackgroundItem("", 0, R.color.coloreec3f6));
        backgroundItems.add(new BackgroundItem("", 0, R.color.colorf589b5));
        backgroundItems.add(new BackgroundItem("", 0, R.color.colore46a7c));
        backgroundItems.add(new BackgroundItem("", 0, R.color.color4b4a4a));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeat_shape01));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeat_shape02));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeat_shape03));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeat_shape04));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeat_shape05));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeat_shape06));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeate_shape07));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeat_shape08));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeat_shape09));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeat_shape11));
        backgroundItems.add(new BackgroundItem("", 0, R.drawable.repeat_shape13));
    }

    /**
     * Snapshots the container as it looks now, so anything on it is baked into both the GPU image
     * and the adapter's bitmap. It needs a laid-out container, like saveImage.
     */
    private void initFilters() {
        Bitmap bitmap = Bitmap.createBitmap(imageContainer.getWidth(), imageContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        imageContainer.draw(canvas);
        gpuImageView.setImage(bitmap);
        filterListView.setVisibility(View.VISIBLE);
        filterAdapter = new GpuFilterAdapter(filterList, this, bitmap, filterIcons);
        filterListView.setAdapter(filterAdapter);
        filterListView.setCacheColorHint(Color.TRANSPARENT);
        filterListView.requestFocus(0);
    }

    /**
     * A filter is taken when none is set yet, or when a non-null filter of a different class
     * arrives. Choosing another instance of the current filter's class is ignored, so its
     * intensity controller is kept. Each accepted filter gets a fresh FilterIntensityController.
     */
    private void switchFilterTo(GPUImageFilter filter) {
        // && binds tighter than ||, so the null check on filter applies only to the class-change
        // case.
        if (this.currentFilter == null || filter != null && !this.currentFilter.getClass().equals(filter.getClass())) {
            this.currentFilter = filter;
            gpuImageView.setFilter(this.currentFilter);
            filterAdjuster = new FilterFactory.FilterIntensityController(this.currentFilter);
        }
    }

    /**
     * Both current stickers leave edit state first, so only the new one is in edit state
     * afterwards.
     */
    private void setCurrentSticker(StickerView stickerView) {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        if (currentTextSticker != null) {
            currentTextSticker.setInEdit(false);
        }
        currentSticker = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Same as setCurrentSticker for text stickers; currentSticker keeps its reference but leaves
     * edit state.
     */
    private void setCurrentTextSticker(StickerTextView textSticker) {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        if (currentTextSticker != null) {
            currentTextSticker.setInEdit(false);
        }
        currentTextSticker = textSticker;
        currentTextSticker.setInEdit(true);
    }

    // returns a copy of the bitmap with every pixel of oldColor replaced by newColor
    public Bitmap replaceColor(Bitmap bitmap, int oldColor, int newColor) {
        Bitmap result;
        if (bitmap == null) {
            result = null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Pixels are matched as exact ARGB ints, so edge pixels that are only close to
            // oldColor stay as they are. A 200 × 200 bitmap gives 40,000 entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int index = 0; index < pixels.length; index++) {
                pixels[index] = pixels[index] == oldColor ? newColor : pixels[index];
            }
            // The result uses the source config, and the source bitmap itself is not modified.
            result = Bitmap.createBitmap(width, height, bitmap.getConfig());
            result.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        if (!editing) {
            startActivity(new Intent(this, MainCameraActivity.class));
            finish();
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        // The Yes and Cancel buttons are handled by ShowPhotoExitListener and
        // ShowPhotoDialogDismissListener, each given this activity.
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name))
                .setMessage("Picture not saved, Are you sure you want to exit?").setPositiveButton("Yes", new ShowPhotoExitListener(this))
                .setNegativeButton("Cancel", new ShowPhotoDialogDismissListener(this)).create().show();
    }

    /**
     * Positions 0 to 5 load sticker sets listStickerType01 to listStickerType06 into the shared
     * list, keeping the adapter's current item type. For example, position 2 loads
     * listStickerType03. Any other position changes nothing. Setting "sticker" lets the background
     * back arrow return to the category list.
     */
    private void showStickerCategory(int position) {
        switch (position) {
            case 0:
                {
                    editMode = "sticker";
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.listAssetThumbs(this, "image/listStickerType01"));
                    backgroundAdapter.notifyDataSetChanged();
                    break;
                }
            case 1:
                {
                    editMode = "sticker";
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.listAssetThumbs(this, "image/listStickerType02"));
                    backgroundAdapter.notifyDataSetChanged();
                    break;
                }
            case 2:
                {
                    editMode = "sticker";
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.listAssetThumbs(this, "image/listStickerType03"));
                    backgroundAdapter.notifyDataSetChanged();
                    break;
                }
            case 3:
                {
                    editMode = "sticker";
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.listAssetThumbs(this, "image/listStickerType04"));
                    backgroundAdapter.notifyDataSetChanged();
                    break;
                }
            case 4:
                {
                    editMode = "sticker";
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.listAssetThumbs(this, "image/listStickerType05"));
                    backgroundAdapter.notifyDataSetChanged();
                    break;
                }
            case 5:
                {
                    editMode = "sticker";
                    backgroundItems.clear();
                    backgroundItems.addAll(AppUtils.listAssetThumbs(this, "image/listStickerType06"));
                    backgroundAdapter.notifyDataSetChanged();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Each call adds a new overlay stretched over the whole container at 60 percent opacity.
     * shapeOverlay points to the latest one, and these overlays are not added to shapeViews.
     */
    private void addShape(BackgroundItem item) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The two color passes run in a fixed order. If black were turned transparent first, the
        // second pass would paint those pixels grey too.
        shapeOverlay = new ImageView(this);
        // transparent pixels become grey, black pixels become transparent
        Bitmap bitmap = replaceColor(replaceColor(BitmapFactory.decodeResource(getResources(), item.getResourceId()), Color.TRANSPARENT,
                getResources().getColor(R.color.coloracacac)), Color.BLACK, Color.TRANSPARENT);
        shapeOverlay.setImageBitmap(bitmap);
        shapeOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
        shapeOverlay.setAlpha(0.6F);
        // Touches on the overlay go through TouchHandler to ShowPhotoShapeModeListener.
        shapeOverlay.setOnTouchListener(new TouchHandler(MotionEvent.INVALID_POINTER_ID, new ShowPhotoShapeModeListener(this)));
        imageContainer.addView(shapeOverlay, params);
    }

    /**
     * Each new text view is centred at 30 sp and shown in white. It
     * becomes the target of the text actions.
     */
    private void addTextView() {
        TextView view = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0F);
        view.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Playball-Regular.ttf"));
        view.setText(getResources().getString(R.string.double_click_input_text));
        view.setTextColor(Color.parseColor("#ffffff"));
        view.setOnTouchListener(new TouchHandler(MotionEvent.INVALID_POINTER_ID, new ShowPhotoTextModeListener(this, view)));
        // The new view becomes the target before it joins the container and the list, so the
        // newest text is the one the text actions edit next.
        currentTextView = view;
        imageContainer.addView(view);
        textViewsList.add(view);
    }

    /**
     * Adds a centred image at its natural size, handled on touch by ShowPhotoStickerModeListener.
     * It is tracked in shapeViews so the remove button can drop it.
     */
    private void addImageView(Bitmap bitmap) {
        ImageView view = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        view.setImageBitmap(bitmap);
        view.setOnTouchListener(new TouchHandler(MotionEvent.INVALID_POINTER_ID, new ShowPhotoStickerModeListener(this, view)));
        imageContainer.addView(view);
        shapeViews.add(view);
    }

    /**
     * Side effect: every call increments the clockwise or counter-clockwise counter, which the
     * photo rotation reads for its next turn. Filtering is on, and the output size follows the
     * rotated bounds.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float degrees, boolean clockwise) {
        if (clockwise) {
            rotateRightCount++;
        } else {
            rotateLeftCount++;
        }
        Matrix matrix = new Matrix();
        // For example, a 400 × 300 bitmap turned 90 degrees comes back 300 × 400; at 45 degrees
        // the bounds grow to fit the rotated corners.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Marks the filter tab as pressed and resets the other three tabs to the app color. The three
     * methods below do the same for the text, shape and sticker tabs.
     */
    private void highlightFilterButton() {
        filterButton.setBackgroundResource(R.drawable.btn_press);
        closeTextButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        stickerDoneButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        shapeButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
    }

    final void highlightTextButton() {
        filterButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        stickerDoneButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        shapeButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        closeTextButton.setBackgroundResource(R.drawable.btn_press);
    }

    private void highlightShapeButton() {
        filterButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        closeTextButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        stickerDoneButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        shapeButton.setBackgroundResource(R.drawable.btn_press);
    }

    private void highlightStickerButton() {
        filterButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        closeTextButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        shapeButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        stickerDoneButton.setBackgroundResource(R.drawable.btn_press);
    }

    /**
     * Looks up the shape panel controls and sends the remove, rotate and done buttons to onClick.
     */
    private void initShapeControls() {
        shapeColorListView = (HListView) findViewById(R.id.hlistColorShape);
        blurSeekBar = (SeekBar) findViewById(R.id.sbBlur);
        removeShapeButton = (LinearLayout) findViewById(R.id.lnl_removeShape);
        rotateLeftButton = (LinearLayout) findViewById(R.id.lnl_rotateLeftShape);
        rotateRightButton = (LinearLayout) findViewById(R.id.lnl_rotateRightShape);
        doneShapeButton = (LinearLayout) findViewById(R.id.lnl_doneShape);
        colorLayout = (LinearLayout) findViewById(R.id.include_color_layout);
        removeShapeButton.setOnClickListener(this);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        doneShapeButton.setOnClickListener(this);
    }

    /**
     * Renders the GPU view with its current filter at the container's size off the main thread. It
     * then shows the result on the photo view and keeps it as filteredBitmap for saving.
     */
    class CaptureImageTask extends AsyncTask {
        Bitmap capturedBitmap;

        @Override
        protected Object doInBackground(Object[] params) {
            // GPUImageView.capture blocks until the frame is read back, which is why it runs in
            // doInBackground.
            return capture();
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((Bitmap) result);
        }

        protected Bitmap capture(Void... params) {
            ShowPhotoActivity.this.getWindowManager().getDefaultDisplay();
            // The sizes are read from the container, so the capture matches the square that
            // saveImage draws.
            int width = ShowPhotoActivity.this.imageContainer.getWidth();
            int height = ShowPhotoActivity.this.imageContainer.getHeight();
            try {
                capturedBitmap = ShowPhotoActivity.this.gpuImageView.capture(width, height);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return capturedBitmap;
        }

        protected void showResult(Bitmap bitmap) {
            // Runs on the main thread through onPostExecute, so the views can be changed here.
            ShowPhotoActivity.this.photoView.setImageBitmap(bitmap);
            ShowPhotoActivity.this.filteredBitmap = bitmap;
            super.onPostExecute(bitmap);
        }
    }
}
