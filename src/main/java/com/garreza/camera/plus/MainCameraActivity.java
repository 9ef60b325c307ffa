/*
 * Runs a camera screen with three modes, video (0), photo (1) and square (2), switched by
 * horizontal swipes or by taps on the category strip. In photo and square modes the camera held by
 * CameraHolder feeds GPUImage, which draws the filtered preview into cameraPreview; a capture
 * snapshots the sticker layer and hands it with the filter, orientation and square geometry to
 * SavePictureCallback, optionally after a CaptureHolder countdown. Video mode closes that camera,
 * opens camera 0 directly as legacyCamera on the separate video surface, and records with
 * MediaRecorder while a handler ticker updates the elapsed time. Each mode change releases one
 * camera before opening the other, and the fields mode, isSquareMode, filterGroups,
 * cameraHolder.camera and legacyCamera carry the shared state between them. onResume reopens the
 * photo camera, while onPause and onStop release whichever camera is open.
 */
package com.garreza.camera.plus;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garreza.camera.plus.adapter.EmojiPagerAdapter;
import com.garreza.camera.plus.adapter.FilterAdapter;
import com.garreza.camera.plus.adapter.StickerAdapter;
import com.garreza.camera.plus.animation.AnimationType;
import com.garreza.camera.plus.animation.ViewAnimator;
import com.garreza.camera.plus.listener.EmojiSelectListener;
import com.garreza.camera.plus.model.BackgroundItem;
import com.garreza.camera.plus.model.CameraFilterItem;
import com.garreza.camera.plus.model.EmojiItem;
import com.garreza.camera.plus.model.FilterGroup;
import com.garreza.camera.plus.model.PhotoItem;
import com.garreza.camera.plus.ultils.AppUtils;
import com.garreza.camera.plus.ultils.AudioSurfaceView;
import com.garreza.camera.plus.ultils.CameraManager;
import com.garreza.camera.plus.ultils.CameraUtils;
import com.garreza.camera.plus.ultils.DrawingView;
import com.garreza.camera.plus.ultils.FilterFactory;
import com.garreza.camera.plus.ultils.GalleryUpdater;
import com.garreza.camera.plus.ultils.ImageParameters;
import com.garreza.camera.plus.ultils.SavePictureCallback;
import com.garreza.camera.plus.view.IconPageIndicator;
import com.garreza.camera.plus.view.SquareCameraPreview;
import com.garreza.camera.plus.view.StickerView;
import com.madrid.lona.abc.AFC;
import com.madrid.lona.abc.RateDialog;
import com.viewpagerindicator.CirclePageIndicator;

import it.sephiroth.android.library.widget.AdapterView;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Serves as the surface callback for both the GL preview and the video surface, as the click
 * listener for the toolbar buttons, and as the item listener for the sticker grid.
 */
public class MainCameraActivity extends FragmentActivity implements
		SurfaceHolder.Callback, View.OnClickListener,
		AdapterView.OnItemClickListener {
	private static final int FOCUS_DELAY_MS = 300;
	private static final String TAG = "Veltrin";
	/**
	 * Passed to chooseSize as its minWidth argument when picking a preview size.
	 */
	private static final int PREVIEW_SIZE_HINT = 640;
	/**
	 * Passed to chooseSize for picture sizes, and used by configureSizes as the minimum width and
	 * height of a square-mode preview size.
	 */
	private static final int PICTURE_SIZE_HINT = 1280;

	private SurfaceHolder previewHolder;
	private SurfaceHolder videoHolder;
	/**
	 * Holds the display orientation and rotation written by setCameraOrientation; takePicture
	 * captures from a fresh copy of it.
	 */
	private ImageParameters imageParameters;

	/**
	 * Parameters of the photo camera, read in CameraHolder.startCamera and then adjusted again by
	 * configureSizes and by the switches back to photo mode.
	 */
	private Parameters previewParameters;
	/**
	 * Parameters of the video-mode camera (legacyCamera), re-read in applyFilter before a color
	 * effect is set.
	 */
	private Parameters cameraParameters;

	private ImageView cameraButton, filterButton, galleryButton;

	private GPUImage gpuImage;

	private LayoutInflater inflater;

	/**
	 * Static so that code outside this activity can reach the preview view.
	 */
	public static SquareCameraPreview cameraPreview;

	private RelativeLayout topLayout, bottomLayout, currentLayout,
			pictureLayout, squareLayout;
	private LinearLayout photoRoot;
	private ImageView flashButton, timerButton, moreButton, changeCamButton,
			pictureView;

	// setting file
	SharedPreferences prefs;
	/**
	 * Owns the photo-mode camera; its camera field is null while video mode holds legacyCamera or
	 * after a release.
	 */
	CameraHolder cameraHolder;

	private AudioSurfaceView videoSurface;
	private ProgressDialog loadingDialog;

	RelativeLayout stickerLayout;

	RelativeLayout emojiLayout;

	private ViewPager emojiPager;
	private IconPageIndicator emojiIndicator;

	View coverTop, coverBottom;

	/**
	 * While true, touch focus and swipe mode changes are ignored so recording cannot be
	 * interrupted by a gesture.
	 */
	private boolean isRecording;

	DrawingView drawingView;
	private GPUImageFilter gpuFilter;
	private CirclePageIndicator filterIndicator;
	private RelativeLayout filterLayout;
	private ViewPager filterPager;
	private CameraManager cameraSelector;
	private FilterFactory.FilterIntensityController filterAdjuster;
	/**
	 * Current mode: 0 video, 1 photo, 2 square. It starts at 1 to match the photo layout inflated
	 * in initViews, and doubles as the index of the highlighted category label.
	 */
	private int mode = 1;
	DiscreteSeekBar zoomSeekBar;
	private ImageView stickerButton;
	private TextView timeText;
	private ImageView videoButton;
	private MediaRecorder recorder;
	private File videoFile = null;
	private boolean isSquareMode = false;
	private int videoWidth;
	private int videoHeight;
	/**
	 * Toggled by the record button: false means the next tap starts recording, true means it
	 * stops; onBackPressed also uses it to warn about an unsaved video.
	 */
	boolean isVideoMode = false;
	/**
	 * Created on the UI thread, so the recording ticker it posts runs on the UI thread as well.
	 */
	Handler handler = new Handler();
	private OrientationTracker orientationTracker;
	private Runnable recordTicker = new MainCameraElapsedTimerTask(this);
	/**
	 * Wall-clock time when recording began; the elapsed time is measured from it.
	 */
	long recordStartTime;
	long recordElapsedMillis;
	private long elapsedSeconds;
	private long elapsedMinutes;
	private long elapsedHours;
	private String hoursText;
	private String minutesText;
	private String secondsText;
	/**
	 * The running self-timer; one is created for each delayed capture.
	 */
	private CaptureHolder countdownTimer;

	ImageView countdownView;
	/**
	 * Set once a DrawingView is attached, so touch focus can draw its indicator box.
	 */
	private boolean drawingReady = false;
	private StickerAdapter stickerAdapter;
	/**
	 * Bitmap of the sticker layer drawn right before a capture and passed to SavePictureCallback
	 * to merge with the photo.
	 */
	private Bitmap snapshot;
	private List<BackgroundItem> backgrounds;
	ArrayList<View> stickerViews;
	/**
	 * The one sticker currently in edit state; setActiveSticker takes edit state away from the
	 * previous one.
	 */
	StickerView activeSticker;

	private FilterAdapter filterGridAdapter;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Created once as an identity matrix and passed unchanged to SavePictureCallback with each
	 * capture.
	 */
	private Matrix transformMatrix;
	/**
	 * Height of the top bar, recorded by addSquareOverlay; it stays 0 until square mode has been
	 * shown at least once.
	 */
	private int topBarHeight = 0;
	private boolean touchEnabled = false;
	private boolean focusReady = false;
	/**
	 * X position of the last accepted ACTION_DOWN, used to measure the swipe on ACTION_UP.
	 */
	int touchStartX = 0;

	private boolean flashOn = false;
	private FilterCategory filterPagerAdapter;
	/**
	 * Self-timer setting in seconds: 0 for none, or the stored 4 or 6 that the icons label as 3 s
	 * and 5 s. CaptureHolder turns the remaining time into whole seconds by integer division, so
	 * for example 3999 ms left shows as 3.
	 */
	private int timerDuration = 0;

	List<EmojiItem> emojiPeople, emojiNature, emojiBody, emojiCouple,
			emojiPack, emojiAnimal;
	EmojiPagerAdapter emojiAdapter;
	HorizontalScrollView categoryScroll;
	int categoryWidth = 0;
	private ArrayList<TextView> categoryLabels = new ArrayList<TextView>();

	// Emoji icon setup
	private Object[] emojiIcons = {
			R.drawable.emoji_1f00d, // 1
			R.drawable.adore, // 2
			R.drawable.emoji_1f33c, // 3
			R.drawable.emoji_1f4aa, // 4
			R.drawable.emoji_1f46a, // 5
			R.drawable.emoji_u1f42f, // 6
	};

	/**
	 * Pages of the filter pager. Photo and square modes rebuild it with three groups (primary,
	 * secondary, effect); video mode uses a single group of alternate filters.
	 */
	public List<FilterGroup> filterGroups;
	EmojiSelectListener emojiListener = new MainCameraPhotoSelectListener(this);
	AutoFocusCallback autoFocusCallback = new CancelAutoFocusCallback(this);
	/**
	 * Camera 0 opened directly for video mode, separate from cameraHolder.camera; it is null
	 * outside video mode.
	 */
	Camera legacyCamera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main_camera);
		// initViews must run before onResume, because onResume dereferences cameraHolder and
		// orientationTracker, which it creates.
		initViews();
		AFC.add(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			if (!isRecording && touchEnabled) {
				float x = event.getX();
				float y = event.getY();

				// The 200x200 px box in screen pixels is kept as well, because the focus indicator
				// is drawn in view coordinates rather than in focus space.
				Rect touchRect = new Rect((int) (x - 100), (int) (y - 100),
						(int) (x + 100), (int) (y + 100));
				// Maps a 200x200 px box around the touch into the camera focus space of
				// -1000..1000 on each axis: x*2000/width - 1000. On a 1000 px wide preview a touch
				// at x=500 gives left 400 -> -200 and right 600 -> 200. A touch near an edge is
				// clipped to the -1000..1000 bounds.
				final Rect targetFocusRect = new Rect(touchRect.left * 2000
						/ cameraPreview.getWidth() - 1000, touchRect.top * 2000
						/ cameraPreview.getHeight() - 1000, touchRect.right
						* 2000 / cameraPreview.getWidth() - 1000,
						touchRect.bottom * 2000 / cameraPreview.getHeight()
								- 1000);
				targetFocusRect.intersect(-1000, -1000, 1000, 1000);

				focusAt(targetFocusRect);

				// The focus box stays visible for one second, then a delayed runnable clears it.
				if (drawingReady) {
					drawingView.setFocus(true, touchRect);
					drawingView.invalidate();
					// Start timer to make DrawingView transparent
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							drawingView.setFocus(false, null);
							drawingView.invalidate();
						}

					}, 1000);
				}
				// Recorded only when touch focus is enabled and nothing is recording, so a swipe
				// is measured from the last accepted down.
				touchStartX = (int) event.getX();
			}
			break;

		case MotionEvent.ACTION_UP:
			if (!isRecording) {
				// Positive delta means the finger moved right. For example, a down at 600 and an
				// up at 450 gives -150, which handleSwipe treats as a right-to-left swipe.
				double delta = event.getX() - touchStartX;
				handleSwipe(delta);
				// Re-centres the category strip on the label matching the mode left by
				// handleSwipe, including when the swipe did not change it.
				scrollCategory(mode);
			}
			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * Changes mode by one step when the swipe exceeds 80 px: right to left moves video to photo or
	 * photo to square, left to right moves square to photo or photo to video. Smaller movements,
	 * and swipes past either end (left from square, right from video), leave the mode unchanged.
	 */
	private void handleSwipe(double deltaX) {
		if (deltaX < -80) { // right to left
			if (mode == 1) { // from photo to square

				mode = 2;
				isSquareMode = true;
				filterButton.setVisibility(View.VISIBLE);

				// Animates the covers in and adds the square overlay before the square layout
				// replaces the photo controls.
				animateCoversIn();
				addSquareOverlay();
				currentLayout.removeAllViews();
				View viewS = inflater.inflate(R.layout.view_square, null);
				LayoutParams cpLParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				currentLayout.addView(viewS, cpLParams);
				CameraUtils.startAnimationRes(this, viewS, R.anim.right_in);
				// Square mode uses its own preview and picture sizes, chosen into
				// previewParameters.
				configureSizes();

			} else if (mode == 0) { // from video to photo
				mode = 1;
				isSquareMode = false;

				// The filter pager is rebuilt with the three photo groups, and a new adapter is
				// set because getCount reads filterGroups live.
				filterGroups = new ArrayList<FilterGroup>();
				filterGroups.add(0, new FilterGroup(AppUtils.getPrimaryFilters(this)));
				filterGroups.add(1, new FilterGroup(AppUtils.getSecondaryFilters(this)));
				filterGroups.add(2, new FilterGroup(AppUtils.getEffectFilters(this)));

				filterPagerAdapter = new FilterCategory();
				filterPager.setAdapter(filterPagerAdapter);
				squareLayout.setVisibility(View.GONE);
				moreButton.setVisibility(View.VISIBLE);
				timerButton.setVisibility(View.VISIBLE);
				timeText.setVisibility(View.GONE);

				cameraButton.setVisibility(View.VISIBLE);
				cameraButton.setEnabled(true);
				videoButton.setVisibility(View.GONE);

				changeCamButton.setVisibility(View.VISIBLE);
				flashButton.setVisibility(View.VISIBLE);
				galleryButton.setVisibility(View.VISIBLE);

				currentLayout.removeAllViewsInLayout();
				cameraPreview.setVisibility(View.VISIBLE);
				stickerButton.setVisibility(View.VISIBLE);

				videoSurface.setVisibility(View.GONE);
				// The video camera must be released before the photo camera is reopened, because a
				// camera device can only be opened by one client at a time.
				releaseLegacyCamera();

				cameraHolder.resumeCamera();

				View viewP = inflater.inflate(R.layout.view_photo, null);
				LayoutParams cpLParamsP = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				currentLayout.addView(viewP, cpLParamsP);

				// The local name shadows the cameraParameters field; it refers to the photo
				// camera's parameters read when resumeCamera started it.
				Parameters cameraParameters = previewParameters;

				Size pSize = choosePreviewSize(cameraParameters);
				Size pictureSize = choosePictureSize(cameraParameters);

				cameraParameters.setPreviewSize(pSize.width, pSize.height);
				cameraParameters
						.setPictureSize(pictureSize.width, pictureSize.height);

			}
		} else if (deltaX > 80) { // left to right
			if (mode == 1) { // from photo to video

				mode = 0;
				// The UI is switched to video controls in onPreExecute, and the slower
				// close-and-reopen of the camera runs on a worker thread.
				new VideoCameraLoadTask()
						.execute();
				// In video mode filters are applied as camera color effects by name (see
				// applyFilter), so only the single alternate group is offered.
				filterGroups = new ArrayList<FilterGroup>();
				filterGroups.add(new FilterGroup(AppUtils.getAlternateFilters(this)));

				filterPagerAdapter = new FilterCategory();
				filterPager.setAdapter(filterPagerAdapter);

			} else if (mode == 2) { // from square to photo

				mode = 1;
				isSquareMode = false;
				squareLayout.setVisibility(View.GONE);
				filterButton.setVisibility(View.VISIBLE);
				animateCoversOut();
				currentLayout.removeAllViews();
				View viewP = inflater.inflate(R.layout.view_photo, null);
				LayoutParams cpLParamsP = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				currentLayout.addView(viewP, cpLParamsP);

			}
		}
	}

	/**
	 * Switches the screen to video mode: the UI changes before the background work, then the photo
	 * camera is closed and camera 0 is opened for recording.
	 */
	class VideoCameraLoadTask extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			loadingDialog.setMessage("Camera loading...");
			loadingDialog.show();

			// Square mode is cleared here as well, since the square covers and overlay are hidden
			// below.
			isSquareMode = false;
			moreButton.setVisibility(View.GONE);
			timerButton.setVisibility(View.GONE);

			timeText.setVisibility(View.VISIBLE);

			cameraButton.setVisibility(View.GONE);
			videoButton.setVisibility(View.VISIBLE);
			changeCamButton.setVisibility(View.GONE);
			stickerButton.setVisibility(View.GONE);
			flashButton.setVisibility(View.GONE);
			currentLayout.removeAllViews();
			squareLayout.setVisibility(View.GONE);
			// The gallery button goes INVISIBLE rather than GONE, and onClick and onBackPressed
			// test exactly that to tell video mode from photo mode.
			galleryButton.setVisibility(View.INVISIBLE);
			View viewV = inflater.inflate(R.layout.view_video, null);

			cameraPreview.setVisibility(View.GONE);
			videoSurface.setVisibility(View.VISIBLE);

			LayoutParams cpLParamsV = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			currentLayout.addView(viewV, cpLParamsV);
			CameraUtils.startAnimationRes(MainCameraActivity.this, viewV,
					R.anim.left_in);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(
				Void... params) {
			// Requires the photo camera to be open, since closeCamera dereferences it without a
			// null check.
			cameraHolder.closeCamera();
			openCamera();
			loadingDialog.dismiss();
			return null;
		}
	}

	/**
	 * Opens camera 0 for video: it orients the camera, applies a 4:3 preview size,
	 * continuous-picture focus when supported and no color effect, binds it to the video surface,
	 * starts the preview and records which video size the recorder will use. Any failure is
	 * printed and leaves whatever state had been reached.
	 */
	private void openCamera() {

		try {
			legacyCamera = Camera.open(0);
			// Called before legacyCamera.getParameters so the camera's display orientation is set
			// from the current screen rotation, though the fixed 90 degrees set below replaces it.
			setCameraOrientation(legacyCamera);
			cameraParameters = legacyCamera.getParameters();

			Size size = choosePreviewSize(cameraParameters);

			cameraParameters.setPreviewSize(size.width, size.height);

			if (cameraParameters.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				cameraParameters
						.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}

			cameraParameters.setColorEffect(Camera.Parameters.EFFECT_NONE);
			legacyCamera.setParameters(cameraParameters);

			try {
				legacyCamera.setPreviewDisplay(videoHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			legacyCamera.setDisplayOrientation(90);
			legacyCamera.startPreview();

			// call auto focus when preview begins
			legacyCamera.autoFocus(null);
			List<Size> videoSizes = legacyCamera.getParameters()
					.getSupportedVideoSizes();
			// A camera without separate video sizes records at its preview sizes. Uses the second
			// size, or the only one when just one is listed.
			if (videoSizes == null)
				videoSizes = legacyCamera.getParameters().getSupportedPreviewSizes();
			Size videoSize = videoSizes.get(Math.min(1, videoSizes.size() - 1));
			videoHeight = videoSize.height;
			videoWidth = videoSize.width;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {

		// Looks up every control used by the mode switches; the order matters only in that
		// cameraHolder, imageParameters and the surfaces must exist before onResume opens the
		// camera.
		cameraButton = (ImageView) findViewById(R.id.img_Camera);
		galleryButton = (ImageView) findViewById(R.id.imgGallery);
		filterButton = (ImageView) findViewById(R.id.imgFilter);

		topLayout = (RelativeLayout) findViewById(R.id.rlTop);
		currentLayout = (RelativeLayout) findViewById(R.id.relCurrent);
		bottomLayout = (RelativeLayout) findViewById(R.id.relBottom);

		flashButton = (ImageView) findViewById(R.id.imgFlash);
		timerButton = (ImageView) findViewById(R.id.imgTimeCam);
		moreButton = (ImageView) findViewById(R.id.imgMoreSet);
		changeCamButton = (ImageView) findViewById(R.id.imgChangeCam);
		countdownView = (ImageView) findViewById(R.id.imgTime);
		pictureLayout = (RelativeLayout) findViewById(R.id.rltPicture);
		pictureView = (ImageView) findViewById(R.id.imgPicture);
		stickerLayout = (RelativeLayout) findViewById(R.id.rltSticker);
		filterLayout = (RelativeLayout) findViewById(R.id.llPagerFilter);
		stickerButton = (ImageView) findViewById(R.id.imgAddSticker);
		stickerViews = new ArrayList<View>();
		// The self-timer setting persists between launches through GalleryUpdater.
		timerDuration = GalleryUpdater.getTimer(this);

		filterPager = (ViewPager) findViewById(R.id.pagerFilter);

		zoomSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarZoom);
		filterIndicator = (CirclePageIndicator) findViewById(R.id.circle_indicator);

		emojiLayout = (RelativeLayout) findViewById(R.id.rltEmoji);
		emojiPager = (ViewPager) findViewById(R.id.vpEmoji);

		coverTop = findViewById(R.id.cover_top_view);
		coverBottom = findViewById(R.id.cover_bottom_view);
		timeText = (TextView) findViewById(R.id.tvTime);
		videoButton = (ImageView) findViewById(R.id.imgVideo);
		// Tracking starts here and is re-enabled in onResume after onStop disables it.
		orientationTracker = new OrientationTracker(this);
		orientationTracker.enable();

		this.loadingDialog = new ProgressDialog(this);

		squareLayout = (RelativeLayout) findViewById(R.id.layout_square);

		// The same preference file is written by onResume and saveFilterPreference through the
		// save_with_filter flag.
		prefs = getSharedPreferences("applecamera", MODE_PRIVATE);

		findViewById(R.id.lnl_ChangeCam).setOnClickListener(this);
		findViewById(R.id.lnl_Flash).setOnClickListener(this);
		findViewById(R.id.lnl_MoreSet).setOnClickListener(this);
		findViewById(R.id.lnl_TimeCame).setOnClickListener(this);

		cameraSelector = new CameraManager(this);

		cameraHolder = new CameraHolder();
		imageParameters = new ImageParameters();

		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		timerButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);

		// Loads the gallery thumbnail and the emoji groups off the UI thread; the emoji pager is
		// only given an adapter once this finishes.
		new GalleryEmojiLoadTask().execute();

		int orientation = getResources().getConfiguration().orientation;
		// Read again in takePicture, so this initial value only matters until the first capture.
		imageParameters.isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);

		gpuImage = new GPUImage(this);

		cameraPreview = (SquareCameraPreview) findViewById(R.id.camera_preview_view);
		// GPUImage renders the camera frames into this GL surface, which is why photo-mode filters
		// show in the preview.
		gpuImage.setGLSurfaceView(cameraPreview);
		previewHolder = cameraPreview.getHolder();
		// Both holders report to this same callback; surfaceCreated tells them apart by comparing
		// against the video surface's holder.
		previewHolder.addCallback(this);
		previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		videoSurface = (AudioSurfaceView) findViewById(R.id.surfaceView_camera);
		videoHolder = videoSurface.getHolder();
		videoHolder.addCallback(this);
		videoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		inflater = LayoutInflater.from(MainCameraActivity.this);
		// The photo controls are inflated first, matching the initial mode of 1.
		View v = inflater.inflate(R.layout.view_photo, null);
		LayoutParams cpLParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		currentLayout.addView(v, cpLParams);
		photoRoot = (LinearLayout) v.findViewById(R.id.ll3);
		photoRoot.setOnClickListener(this);

		filterGroups = new ArrayList<FilterGroup>();
		filterGroups.add(0, new FilterGroup(AppUtils.getPrimaryFilters(this)));
		filterGroups.add(1, new FilterGroup(AppUtils.getSecondaryFilters(this)));
		filterGroups.add(2, new FilterGroup(AppUtils.getEffectFilters(this)));

		// The indicator is bound once here; later mode changes replace only the pager's adapter.
		filterPagerAdapter = new FilterCategory();
		filterPager.setAdapter(filterPagerAdapter);
		filterIndicator.setViewPager(filterPager);
		filterIndicator.setFillColor(getResources().getColor(R.color.black));
		filterIndicator.setStrokeColor(getResources().getColor(R.color.black));

		transformMatrix = new Matrix();

		// Enables touch focus before the drawing view is attached, so a touch can request focus
		// even before the indicator can be drawn.
		enableTouchFocus();
		drawingView = (DrawingView) findViewById(R.id.drawing_surface);
		setDrawingView(drawingView);

		// Matches the stored timer value to its icon: 0 shows no timer, 4 the 3 s icon, and any
		// other value the 5 s icon.
		if (GalleryUpdater.getTimer(this) == 0) {

			timerButton
					.setImageDrawable(getResources()
							.getDrawable(
									R.drawable.carema_index_btn_time_none_normal));

		} else if (GalleryUpdater.getTimer(this) == 4) {

			timerButton
					.setImageDrawable(getResources()
							.getDrawable(
									R.drawable.carema_index_btn_time_3s_normal));
		} else {

			timerButton
					.setImageDrawable(getResources()
							.getDrawable(
									R.drawable.carema_index_btn_time_5s_normal));
		}
		// The screen size is kept for addSquareOverlay, which sizes the square to the full screen
		// width.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		GalleryUpdater.setCounter(this, 0);

		// Custom emoji page change listener
		emojiPager.setOnPageChangeListener(new MainCameraPageChangeListener(this));

		setupCategories();
	}

	/**
	 * Applies a chosen filter according to mode: when the GL preview is visible it becomes a
	 * GPUImage filter; otherwise the item name is matched case-insensitively to a camera color
	 * effect on legacyCamera. Either way the filter panel closes and the capture controls return.
	 */
	public void applyFilter(CameraFilterItem item) {

		// if photo mode
		if (cameraPreview.getVisibility() == View.VISIBLE) {
			setGpuFilter(FilterFactory.createFilter(MainCameraActivity.this, item.getFilterType()),
					item.getIntensity());
			filterLayout.setVisibility(View.GONE);
			cameraButton.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.VISIBLE);
			currentLayout.setVisibility(View.VISIBLE);
			zoomSeekBar.setVisibility(View.VISIBLE);
			CameraUtils.animateIn(filterLayout, 5);
			if (isSquareMode) {
				squareLayout.setVisibility(View.VISIBLE);
			}
		} else {

			// Parameters are read fresh from the camera so that only the color effect changes. A
			// name that matches no branch leaves the effect as it was, and the same parameters are
			// written back.
			cameraParameters = legacyCamera.getParameters();

			if (item.getName().equalsIgnoreCase("filter_1977")) {

				cameraParameters.setColorEffect("mono");
			} else if (item.getName().equalsIgnoreCase("balackboard")) {

				cameraParameters.setColorEffect("blackboard");
			} else if (item.getName().equalsIgnoreCase("White_board")) {

				cameraParameters.setColorEffect("whiteboard");
			} else if (item.getName().equalsIgnoreCase("Negative")) {

				cameraParameters.setColorEffect("negative");
			} else if (item.getName().equalsIgnoreCase("None")) {

				cameraParameters.setColorEffect("none");
			} else if (item.getName().equalsIgnoreCase("Chrome")) {

				cameraParameters.setColorEffect("aqua");
			} else if (item.getName().equalsIgnoreCase("Blue")) {

				cameraParameters.setColorEffect("sepia");
			} else if (item.getName().equalsIgnoreCase("Transfer")) {

				cameraParameters.setColorEffect("solarize");
			} else if (item.getName().equalsIgnoreCase("Posterize")) {

				cameraParameters.setColorEffect("posterize");
			}

			legacyCamera.setParameters(cameraParameters);

			filterLayout.setVisibility(View.GONE);
			videoButton.setVisibility(View.VISIBLE);
			currentLayout.setVisibility(View.VISIBLE);
			zoomSeekBar.setVisibility(View.VISIBLE);

			CameraUtils.animateIn(filterLayout, 5);

		}

	}

	/**
	 * Reopens the photo camera each time the activity returns, then resets the save_with_filter
	 * flag and sets the zoom range.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (cameraHolder != null)
			cameraHolder.resumeCamera();
		orientationTracker.enable();
		SharedPreferences.Editor editor = getSharedPreferences(
				"applecamera", MODE_PRIVATE).edit();
		// Cleared on every resume; saveFilterPreference sets it to true again.
		editor.putBoolean("save_with_filter", false);
		editor.apply();
		new Handler().postDelayed(new ActivityRunnable(this), 2000);
		// Zoom in and out in preview
		if (cameraHolder.camera != null)
			zoomSeekBar.setMax(cameraHolder.camera.getParameters().getMaxZoom());
		zoomSeekBar.setOnProgressChangeListener(new ZoomSeekListener(this));
	}

	/**
	 * Dispatches toolbar clicks by view id; ids with no case, such as the photo layout row, fall
	 * through to the default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.lnl_Flash:
			// Without a flash unit the click only shows a message, and flashOn keeps its value.
			if (!getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
				Toast.makeText(this,
						getResources().getString(R.string.not_flash_suport),
						Toast.LENGTH_LONG).show();
				break;
			}
			// Flips flashOn, applies the torch state to the photo camera and swaps the icon to
			// match.
			if (flashOn) {
				flashOn = false;
				CameraUtils.setTorch(flashOn, cameraHolder.camera);
				flashButton
						.setImageDrawable(getResources()
								.getDrawable(
										R.drawable.carema_index_btn_flashlight_off_normal));
			} else {
				flashOn = true;
				CameraUtils.setTorch(flashOn, cameraHolder.camera);
				flashButton
						.setImageDrawable(getResources()
								.getDrawable(
										R.drawable.carema_index_btn_flashlight_on_normal));
			}
			break;
		case R.id.imgVideo:

			// The record button toggles on isVideoMode, which flips before the recorder is started
			// or stopped.
			if (isVideoMode) {
				isVideoMode = false;
				stopVideoRecording();
			} else {
				isVideoMode = true;
				startVideoRecording();
			}
			break;
		case R.id.lnl_TimeCame:
		// The timer row and the timer button share one case, so clicking the row also cycles the
		// timer.
		case R.id.imgTimeCam:
			// Cycles the stored timer 0 -> 4 -> 6 -> 0. The first two steps also flash the
			// matching countdown icon, and the last only resets the button icon.
			if (GalleryUpdater.getTimer(this) == 0) {

				GalleryUpdater.setTimer(this, 4);
				timerDuration = 4;
				timerButton.setImageBitmap(null);
				timerButton
						.setImageResource(R.drawable.carema_index_btn_time_3s_normal);
				countdownView.setImageResource(R.drawable.carema_index_icon_time_3);
				animateView(countdownView, 6);

			} else if (GalleryUpdater.getTimer(this) == 4) {

				GalleryUpdater.setTimer(this, 6);
				timerDuration = 6;
				timerButton.setImageBitmap(null);
				timerButton
						.setImageResource(R.drawable.carema_index_btn_time_5s_normal);
				countdownView.setImageResource(R.drawable.carema_index_icon_time_5);
				animateView(countdownView, 6);
			} else {
				timerDuration = 0;
				GalleryUpdater.setTimer(this, 0);
				timerButton
						.setImageDrawable(getResources()
								.getDrawable(
										R.drawable.carema_index_btn_time_none_normal));

			}
			break;
		case R.id.lnl_MoreSet:
			startActivity(new Intent(MainCameraActivity.this,
					SettingIOSActivity.class));
			overridePendingTransition(R.anim.move_right_in_activity,
					R.anim.move_left_out_activity);

			break;
		case R.id.lnl_ChangeCam:
			cameraHolder.switchCamera();

			break;
		case R.id.img_Camera:
			// The active sticker leaves edit state first, so the snapshot drawn just after shows
			// it as it will appear in the photo.
			if (activeSticker != null) {
				activeSticker.setInEdit(false);
			}
			// The snapshot matches the sticker layer's current size, so that layer must already be
			// laid out with a non-zero size.
			this.snapshot = Bitmap.createBitmap(stickerLayout.getWidth(),
					stickerLayout.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(this.snapshot);
			stickerLayout.draw(canvas);
			// With no timer the camera focuses at once and AutoFocusSoundCallback receives the
			// result; otherwise a countdown of timerDuration seconds is started, e.g. 4 gives 4000
			// ms in 1 s ticks.
			if (timerDuration == 0) {
				cameraHolder.camera.autoFocus(new AutoFocusSoundCallback(this));
			} else {

				countdownTimer = new CaptureHolder(timerDuration * 1000, 1000);
				countdownTimer.start();
				cameraHolder.camera.startPreview();

			}

			break;

		case R.id.imgAddSticker:
			// Toggles the emoji panel; opening it hides the zoom bar and takes the active sticker
			// out of edit state.
			if (emojiLayout.getVisibility() == View.VISIBLE) {
				emojiLayout.setVisibility(View.GONE);
				CameraUtils.animateIn(emojiLayout, 5);

			} else {
				emojiLayout.setVisibility(View.VISIBLE);
				zoomSeekBar.setVisibility(View.GONE);
				CameraUtils.animateOut(emojiLayout, 3);
				if (activeSticker != null) {
					activeSticker.setInEdit(false);
				}

			}
			break;

		case R.id.imgFilter:
			// Toggles the filter panel. The gallery button's visibility tells photo mode (VISIBLE)
			// from video mode (INVISIBLE), which decides whether the shutter or the record button
			// is hidden or restored.
			if (filterLayout.getVisibility() == View.VISIBLE) {

				if (galleryButton.getVisibility() == View.VISIBLE) {

					cameraButton.setVisibility(View.VISIBLE);
				} else {

					videoButton.setVisibility(View.VISIBLE);
				}

				currentLayout.setVisibility(View.VISIBLE);
				zoomSeekBar.setVisibility(View.VISIBLE);
				CameraUtils.animateIn(filterLayout, 5);
				if (isSquareMode) {
					squareLayout.setVisibility(View.VISIBLE);
					// Closing the panel in square mode rebuilds the square covers, because opening
					// the panel hid squareLayout.
					addSquareOverlay();
				}
			} else {
				emojiLayout.setVisibility(View.GONE);
				if (galleryButton.getVisibility() == View.VISIBLE) {

					cameraButton.setVisibility(View.GONE);
				} else {

					videoButton.setVisibility(View.GONE);
				}
				filterLayout.setVisibility(View.VISIBLE);
				CameraUtils.animateOut(filterLayout, 3);
				currentLayout.setVisibility(View.INVISIBLE);
				squareLayout.setVisibility(View.GONE);
				zoomSeekBar.setVisibility(View.GONE);

			}

			break;

		case R.id.imgGallery:
			Intent intent = new Intent(this, ScreenSlideImageActivity.class);
			startActivity(intent);

			break;

		default:
			break;
		}

	}

	/**
	 * Requests focus on a rectangle in camera focus space (-1000..1000 on each axis), using the
	 * photo camera when it is open and legacyCamera otherwise. Errors are logged rather than
	 * thrown.
	 */
	public void focusAt(Rect focusRect) {
		try {

			if (cameraHolder.camera != null) {
				// Macro is requested as the final focus mode, and autoFocusCallback receives the
				// focus result.
				applyFocus(focusRect, cameraHolder.camera, Camera.Parameters.FOCUS_MODE_MACRO);
				cameraHolder.camera.autoFocus(autoFocusCallback);
			} else {
				applyFocus(focusRect, legacyCamera, Camera.Parameters.FOCUS_MODE_MACRO);
				legacyCamera.autoFocus(autoFocusCallback);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "Unable to autofocus");
		}
	}

	/**
	 * Sets the focus and metering areas and the focus mode in two parameter writes. The first pass
	 * commits a fallback mode, and the second adds the single area and, when supported, switches
	 * to focusMode.
	 */
	private void applyFocus(Rect focusRect, Camera cam, String focusMode) {
		
		Parameters parameters = cam.getParameters();
		List<String> listModes = parameters.getSupportedFocusModes();

		// Mode selection prefers fixed, then infinity, then macro, then auto, skipping the one
		// equal to focusMode. The result is overwritten by setFocusMode(focusMode) below, after the areas
		// are set.
		if (listModes.contains(Camera.Parameters.FOCUS_MODE_FIXED) && 
				!focusMode.equalsIgnoreCase("fixed")) {

			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);

			
		}else if (listModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY) && 
				!focusMode.equalsIgnoreCase("infinity")) {

			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
		}
		
		else if (listModes.contains(Camera.Parameters.FOCUS_MODE_MACRO) &&
				!focusMode.equalsIgnoreCase("macro")) {

			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
		}		
		else if (listModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) && 
				!focusMode.equalsIgnoreCase("auto")) {

			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		
		// The first write uses the fallback mode. For example, with supported modes auto, macro
		// and continuous and focusMode macro: fixed and infinity are absent, macro is skipped
		// because it equals focusMode, so auto is committed, and the second write then switches to
		// macro.
		cam.setParameters(parameters);
		Camera.Parameters focusParameters = cam.getParameters();
		List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
		// A single area with weight 1000, the top of the 1..1000 range Camera.Area accepts; the
		// same list serves as the metering area.
		focusAreas.add(new Camera.Area(focusRect, 1000));

		// Configure the Focus
		if (focusParameters.getMaxNumFocusAreas() > 0) {
			focusParameters.setFocusAreas(focusAreas);
		}
		// Configure the metering representing the light incident on the
		// scene
		if (focusParameters.getMaxNumMeteringAreas() > 0) {
			focusParameters.setMeteringAreas(focusAreas);
		}

		// The final mode is the caller's focusMode when the camera lists it.
		if (listModes.contains(focusMode))
			focusParameters.setFocusMode(focusMode);
		cam.setParameters(focusParameters);
	}

	/**
	 * Releases whichever camera is open, the photo camera first, so another app or the next
	 * onResume can open it.
	 */
	@Override
	protected void onPause() {

		if (cameraHolder.camera != null)
			cameraHolder.pauseCamera();
		else if (legacyCamera != null) {
			releaseLegacyCamera();
		}
		super.onPause();

	}

	/**
	 * Releases any camera still open; after onPause both references are usually already null, so
	 * each branch checks first.
	 */
	@Override
	public void onStop() {
		orientationTracker.disable();
		if (cameraHolder.camera != null) {
			stopPreviewAndFocus();
			cameraHolder.camera.setPreviewCallback(null);
			cameraHolder.camera.release();
			cameraHolder.camera = null;
		} else if (legacyCamera != null) {
			legacyCamera.stopPreview();
			legacyCamera.setPreviewCallback(null);
			legacyCamera.release();
			legacyCamera = null;
		}
		super.onStop();
	}

	/**
	 * Clears both focus-ready flags before stopping the preview.
	 */
	private void stopPreviewAndFocus() {
		setFocusReady(false);
		setPreviewFocusReady(false);
		cameraHolder.camera.stopPreview();
	}

	@Override
	public void onBackPressed() {
		// The rate prompt gets the first chance; when it shows, nothing else happens for this
		// press.
		if (!RateDialog.build(this).setNumberShow(3).showRate()) {

			// An open filter panel closes first, in photo or video mode told apart by the gallery
			// button; only with no panel open does back lead to an exit prompt.
			if (filterLayout.getVisibility() == View.VISIBLE
					&& galleryButton.getVisibility() == View.VISIBLE) {

				cameraButton.setVisibility(View.VISIBLE);
				currentLayout.setVisibility(View.VISIBLE);
				zoomSeekBar.setVisibility(View.VISIBLE);
				CameraUtils.animateIn(filterLayout, 5);
				if (isSquareMode) {
					addSquareOverlay();
				}
			} else if (filterLayout.getVisibility() == View.VISIBLE
					&& galleryButton.getVisibility() == View.INVISIBLE) {

				videoSurface.setVisibility(View.VISIBLE);
				videoButton.setVisibility(View.VISIBLE);
				currentLayout.setVisibility(View.VISIBLE);
				zoomSeekBar.setVisibility(View.VISIBLE);
				CameraUtils.animateIn(filterLayout, 5);
			}

			else if (isVideoMode) {
				showUnsavedExitDialog();

			} else {
				showExitDialog();

			}

		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each holder keeps its own surface, whichever is created last.
		if (holder == videoSurface.getHolder())
			this.videoHolder = holder;
		else
			this.previewHolder = holder;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		this.previewHolder = holder;

	}

	/**
	 * A surface going away mid-recording releases the recorder so it does not keep drawing to a
	 * destroyed surface.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (recorder != null) {
			recorder.reset();
			recorder.release();
			recorder = null;
		}
	}

	// Largest supported video size that fits within the given bounds
	private Size chooseVideoSize(int maxWidth, int maxHeight,
			Parameters parameters) {
		Size result = null;
		for (Size size : parameters.getSupportedVideoSizes()) {
			if (size.width <= maxWidth && size.height <= maxHeight) {
				if (result == null
						|| size.width * size.height > result.width
								* result.height) {
					result = size;
				}
			}
		}
		return result;
	}

	/**
	 * Requests focus at the centre of the screen, mapped with the preview's size. For example, a
	 * 1080x1920 screen and a 1080x1440 preview give x 440..640 -> -186..185 and y 860..1060 ->
	 * 194..472. No clipping to -1000..1000 is applied here.
	 */
	final void focusCenter() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		int x = width / 2;
		int y = height / 2;

		Rect touchRect = new Rect(x - 100, y - 100,
				x + 100, y + 100);
		final Rect targetFocusRect = new Rect(touchRect.left * 2000
				/ cameraPreview.getWidth() - 1000, touchRect.top * 2000
				/ cameraPreview.getHeight() - 1000, touchRect.right * 2000
				/ cameraPreview.getWidth() - 1000, touchRect.bottom * 2000
				/ cameraPreview.getHeight() - 1000);

		focusAt(targetFocusRect);

		if (drawingReady) {
			drawingView.setFocus(true, touchRect);
			drawingView.invalidate();
			// Start timer to make DrawingView transparent
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					drawingView.setFocus(false, null);
					drawingView.invalidate();
				}
			}, 1000);
		}

	}

	/**
	 * Picks square-mode sizes into previewParameters: the first preview size at least 1280 px on
	 * both sides, or the first listed if none is, then a picture size of exactly the same
	 * dimensions, or the first listed picture size.
	 */
	private void configureSizes() {

		Size size = previewParameters.getSupportedPreviewSizes().get(0);
		for (Size psize : previewParameters.getSupportedPreviewSizes()) {
			if (psize.width >= PICTURE_SIZE_HINT
					&& psize.height >= PICTURE_SIZE_HINT) {
				size = psize;
				break;
			}
		}
		previewParameters.setPreviewSize(size.width, size.height);

		Size pictureSize = previewParameters.getSupportedPictureSizes().get(0);
		for (Size psize : previewParameters.getSupportedPictureSizes()) {
			if (psize.width == size.width && psize.height == size.height) {
				pictureSize = psize;
				break;
			}
		}
		previewParameters.setPictureSize(pictureSize.width, pictureSize.height);

	}

	private Size choosePreviewSize(Parameters parameters) {
		return chooseSize(parameters.getSupportedPreviewSizes(),
				PREVIEW_SIZE_HINT);
	}

	private Size choosePictureSize(Parameters parameters) {
		return chooseSize(parameters.getSupportedPictureSizes(),
				PICTURE_SIZE_HINT);
	}

	/**
	 * Returns the widest size whose width/4 equals its height/3 in integer division, so 1440x1080
	 * (360 == 360) passes and 1280x720 (320 vs 240) does not; truncation also admits near-4:3
	 * sizes such as 643x482. With no match it falls back to the list's last size, and an empty
	 * list throws.
	 */
	private Size chooseSize(List<Size> sizes, int minWidth) {
		Size result = null;
		for (Size size : sizes) {
			// Pick the widest size with a 4:3 ratio
			boolean ratioIsRight = size.width / 4 == size.height / 3;
			boolean isLargeEnough = result == null || size.width > result.width;
			if (ratioIsRight && isLargeEnough) {
				result = size;
			}
		}
		if (result == null) {
			result = sizes.get(sizes.size() - 1); // Fall back to the last size
		}
		return result;
	}

	/**
	 * Returns the rotation to record or save so the output looks upright, combining the sensor's
	 * mounting angle with the snapped device orientation. For example, a back camera at 90 with
	 * the device at 270 gives 0, and a front camera at 270 with the device at 90 gives 180.
	 */
	private int computeVideoRotation() {
		int deviceOrientationDegrees = orientationTracker
				.getCommittedOrientation();

		CameraInfo info = new CameraInfo();
		// A video is recorded by the legacy camera, camera 0, while the photo camera is closed.
		Camera.getCameraInfo(cameraHolder.camera != null ? cameraHolder.cameraId : 0, info);
		return (info.facing == CameraInfo.CAMERA_FACING_FRONT) ? (info.orientation - deviceOrientationDegrees + 360) % 360
				: (deviceOrientationDegrees + info.orientation) % 360;
	}

	/**
	 * Captures a still on the photo camera. SavePictureCallback receives everything it needs to
	 * rotate, crop to square, apply the filter and merge the sticker snapshot; it is only called
	 * while cameraHolder.camera is open.
	 */
	final void takePicture() {
		final int degrees = computeVideoRotation();
		final ImageParameters params = imageParameters.createCopy();

		if (params != null) {

			// Portrait is read again at capture time into the copy, so the shared imageParameters
			// stays unchanged.
			params.isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

			cameraHolder.camera.takePicture(null /* shutter */, null /* raw */, null /* postView */,
					new SavePictureCallback(getApplicationContext(),
							gpuImage, degrees, galleryButton, prefs, mode,
							topBarHeight, transformMatrix, isSquareMode, snapshot,
							pictureLayout, pictureView));

		}

	}

	/**
	 * Replaces the GPU filter only when none is set yet or the new filter is of a different class;
	 * a filter of the same class is ignored, so picking it again with another intensity changes
	 * nothing. Intensity is applied only when it is below 50.
	 */
	private void setGpuFilter(GPUImageFilter filter,
			int intensity) {
		if (gpuFilter == null
				|| (filter != null && !gpuFilter.getClass()
						.equals(filter.getClass()))) {
			gpuFilter = filter;
			gpuImage.setFilter(gpuFilter);
			filterAdjuster = new FilterFactory.FilterIntensityController(gpuFilter);
			if (intensity < 50 && filterAdjuster != null)
				filterAdjuster.adjust(intensity);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items added creates no menu entries.
		return true;
	}

	/**
	 * Sets the camera's display orientation from the screen rotation and the sensor's mounting
	 * angle, and stores both values in imageParameters. The video-mode camera is always id 0,
	 * while the photo camera uses cameraHolder.cameraId.
	 */
	private void setCameraOrientation(Camera camera) {
		int degrees = 0;
		Camera.CameraInfo camInfo = new Camera.CameraInfo();
		// The video-mode legacy camera is always camera 0.
		Camera.getCameraInfo(camera == legacyCamera ? 0 : cameraHolder.cameraId, camInfo);

		Display display = getWindowManager().getDefaultDisplay();
		int rotation = display.getRotation();
		switch (rotation) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			break;
		}

		// For example, a back camera mounted at 90 with the screen at ROTATION_0 gives 90, and a
		// front camera mounted at 270 gives (360 - 270) % 360 = 90.
		int displayOrientation;
		// A front-facing camera is mirrored, so its rotation is compensated
		// the other way round.
		if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			displayOrientation = (360 - (camInfo.orientation + degrees) % 360) % 360;
		} else {
			displayOrientation = (camInfo.orientation - degrees + 360) % 360;
		}
		// Stored so takePicture's copy carries the orientation the preview was shown with.
		imageParameters.displayOrientation = displayOrientation;
		imageParameters.displayRotation = degrees;

		camera.setDisplayOrientation(imageParameters.displayOrientation);

	}

	private void setFocusReady(boolean ready) {
		focusReady = ready;
	}

	private void setPreviewFocusReady(boolean ready) {
		if (cameraPreview != null) {
			cameraPreview.setIsFocusReady(ready);
		}
	}

	/**
	 * Owns the photo-mode camera and the id of the lens in use; each method below opens or closes
	 * through startCamera and closeCamera, so camera is null whenever no lens is open.
	 */
	class CameraHolder {
		Camera camera;
		private int cameraId = 0;

		private CameraHolder() {
		}

		/**
		 * Opens the current lens again, e.g. after onPause or when leaving video mode, and
		 * re-applies orientation only if opening succeeded.
		 */
		public void resumeCamera() {
			startCamera(cameraId);
			if (camera != null)
				setCameraOrientation(camera);
		}

		public void pauseCamera() {
			closeCamera();
		}

		/**
		 * Steps to the next lens modulo the camera count, so with two cameras the id goes 0 -> 1
		 * -> 0. The last GPUImage frame is deleted so the old lens's image does not linger.
		 */
		public void switchCamera() {
			closeCamera();
			gpuImage.deleteImage();

			cameraId = (cameraId + 1) % cameraSelector.getCameraCount();
			startCamera(cameraId);
		}

		/**
		 * Opens a lens, sets 4:3 preview and picture sizes and auto focus when supported, then
		 * hands the camera to GPUImage with the display rotation and a horizontal flip for
		 * front-facing lenses before restarting the preview.
		 */
		private void startCamera(int cid) {
			camera = openCamera(cid);
			// Another app may hold the camera; the screen stays up without a preview.
			if (camera == null)
				return;
			previewParameters = camera.getParameters();

			Size size = choosePreviewSize(previewParameters);
			Size pictureSize = choosePictureSize(previewParameters);

			previewParameters.setPreviewSize(size.width, size.height);
			previewParameters.setPictureSize(pictureSize.width,
					pictureSize.height);

			if (previewParameters.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_AUTO)) {
				previewParameters
						.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			camera.setParameters(previewParameters);
			int rotation = cameraSelector.getDisplayOrientation(
					MainCameraActivity.this, cameraId);

			CameraManager.CameraInfo cinfo = new CameraManager.CameraInfo();
			cameraSelector.getCameraInfo(cameraId, cinfo);
			boolean flipHorizontal = cinfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;

			gpuImage.setUpCamera(camera, rotation, flipHorizontal, false);
			// The preview is stopped before it is started again, so the start happens after
			// GPUImage has been set up.
			if (camera != null)
				camera.stopPreview();

			camera.startPreview();
			// The preview view gets the camera as well, apart from GPUImage's use of it.
			cameraPreview.setCamera(camera);
		}

		/**
		 * Returns null instead of throwing when the lens cannot be opened, and startCamera then
		 * leaves camera null.
		 */
		private Camera openCamera(int cid) {

			Camera c;
			try {
				c = cameraSelector.openCamera(cid);
			} catch (Exception e) {
				e.printStackTrace();
				c = null;
			}
			return c;
		}

		/**
		 * Must only be called while a camera is open, since it dereferences camera without a
		 * check; afterwards camera is null.
		 */
		private void closeCamera() {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}


	/**
	 * Null-checked, so it can be called whether or not video mode holds the camera, and calling it
	 * twice does nothing the second time.
	 */
	final void releaseLegacyCamera() {
		if (legacyCamera != null) {
			legacyCamera.stopPreview();
			legacyCamera.setPreviewCallback(null);
			legacyCamera.release();
			legacyCamera = null;
		}
	}

	/**
	 * Builds the MediaRecorder in the order it requires: the camera is unlocked, then the camera,
	 * sources and profile are set, then orientation, size, output file and preview surface. The
	 * prepare and start calls are left to startVideoRecording.
	 */
	public void prepareRecording() {
		videoButton
				.setBackgroundResource(R.drawable.carema_video_btn_shot_normal);
		// The start time is recorded before the ticker is posted, so the first tick reads close to
		// zero.
		recordStartTime = System.currentTimeMillis();

		// Any pending tick is removed first so only one ticker loop runs.
		handler.removeCallbacks(recordTicker);
		handler.postDelayed(recordTicker, 0);

		flashButton.setVisibility(View.INVISIBLE);
		filterButton.setVisibility(View.GONE);
		// Unlock the camera so the recorder can use it.
		legacyCamera.unlock();
		isRecording = true;
		// Set up video recorder
		recorder = new MediaRecorder();

		// Record from the same camera that shows the preview
		recorder.setCamera(legacyCamera);
		// Record audio from the camcorder microphone
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		// Set source of video(Camera)
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		// Set the profile for high quality video recording
		recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
		
		// Rotation of the video file relative to its intended viewing angle
		int degrees = computeVideoRotation();
		recorder.setOrientationHint(degrees);
		// Set after the profile, so the size chosen in openCamera replaces the profile's size.
		recorder.setVideoSize(videoWidth, videoHeight);
		// Sets the path of the output file to be produced
		recorder.setOutputFile(createVideoFile().getAbsolutePath());
		// Set the video surface
		recorder.setPreviewDisplay(videoHolder.getSurface());
	}

	/**
	 * Prepares and starts recording; if prepare or start fails, the recorder is released and the
	 * camera locked again through resetRecorder.
	 */
	public void startVideoRecording() {
		prepareRecording();
		try {

			recorder.prepare();
			recorder.start();

			Toast.makeText(MainCameraActivity.this, R.string.recording, Toast.LENGTH_SHORT).show();
		} catch (IllegalStateException e) {
			Log.e("error", "IllegalStateException preparing MediaRecorder: "
					+ e.getMessage());
			resetRecorder();
		} catch (IOException e) {
			e.printStackTrace();
			resetRecorder();
		}

	}

	/**
	 * Stops recording and resets the UI. MediaRecorder.stop throws a RuntimeException when no
	 * valid data was recorded, e.g. when stopped right after starting; the partial file is then
	 * deleted. The finally block releases the recorder on both paths, and only a successful stop
	 * reaches the media scan.
	 */
	public void stopVideoRecording() {
		isRecording = false;

		videoButton
				.setBackgroundResource(R.drawable.carema_video_btn_save_normal);
		handler.removeCallbacks(recordTicker);
		filterButton.setVisibility(View.VISIBLE);
		timeText.setText("00:00");
		assert (recorder != null);
		try {
			recorder.stop(); 
			Toast.makeText(MainCameraActivity.this, R.string.saved, Toast.LENGTH_SHORT).show();
		} catch (RuntimeException e) {
			e.printStackTrace();
			if (videoFile != null && videoFile.exists()) {
				videoFile.delete();
			}
			return;
		} finally {
			resetRecorder();
		}
		if (videoFile != null && videoFile.exists()) {

			// Scanning adds the new file to the media store so the gallery shows it.
			CameraUtils.scanMediaFile(this, Uri.fromFile(videoFile));
		}
	}

	/**
	 * Builds the output path under DCIM/Camera on external storage, named from a string resource
	 * plus the current time in milliseconds with an .mp4 extension. Returns null and shows a
	 * message when the folder cannot be created.
	 */
	private File createVideoFile() {
		File mediaStorageDir = new File(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/DCIM/Camera/");
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			Toast.makeText(this, R.string.cannot_record, Toast.LENGTH_SHORT).show();
			videoFile = null;
		} else {

			String fileName = getResources().getString(R.string.name_save) + System.currentTimeMillis();

			videoFile = new File(mediaStorageDir.getAbsolutePath(),
					fileName + ".mp4");

		}
		
		return videoFile;

	}

	/**
	 * Releases the recorder and locks the camera back to this app, so the preview and camera calls
	 * work again after recording.
	 */
	void resetRecorder() {
		if (recorder != null) {
			recorder.reset();
			recorder.release();
			recorder = null;
			legacyCamera.lock();
		}
	}

	/**
	 * Formats elapsed milliseconds as mm:ss. For example, 125500 ms gives 125 s -> 5 s and 2 min,
	 * padded to "02:05"; hours are computed but the text shows only minutes and seconds.
	 */
	void updateRecordingTime(float milliSeconds) {

		elapsedSeconds = (long) (milliSeconds / 1000);
		elapsedMinutes = (long) ((milliSeconds / 1000) / 60);
		elapsedHours = (long) ((milliSeconds / 1000) / 60 / 60);
		elapsedSeconds = elapsedSeconds % 60;
		secondsText = String.valueOf(elapsedSeconds);

		if (elapsedSeconds == 0) {
			secondsText = "00";
		}

		if (elapsedSeconds < 10 && elapsedSeconds > 0) {
			secondsText = "0" + secondsText;
		}
		elapsedMinutes = elapsedMinutes % 60;
		minutesText = String.valueOf(elapsedMinutes);

		if (elapsedMinutes == 0) {
			minutesText = "00";
		}
		if (elapsedMinutes < 10 && elapsedMinutes > 0) {
			minutesText = "0" + minutesText;
		}

		hoursText = String.valueOf(elapsedHours);

		if (elapsedHours == 0) {
			hoursText = "00";
		}
		if (elapsedHours < 10 && elapsedHours > 0) {
			hoursText = "0" + hoursText;
		}
		timeText.setText(minutesText + ":" + secondsText);
	}

	/**
	 * Makes the countdown image visible and plays the animation at the given AnimationType ordinal
	 * for 800 ms.
	 */
	private void animateView(View view, int animationIndex) {
		countdownView.setVisibility(View.VISIBLE);

		ViewAnimator
				.with(AnimationType.values()[animationIndex])
				.duration(800L)
				.interpolator(new AccelerateDecelerateInterpolator())
				.withListener(new ShowOnAnimationEndListener(this))
				.playOn(view);

	}

	/**
	 * Animates both covers out over 600 ms, using ordinals 0 and 2; the listeners handle the end
	 * of each animation.
	 */
	private void animateCoversOut() {
		ViewAnimator
				.with(AnimationType.values()[0]).duration(600L)
				.interpolator(new AccelerateDecelerateInterpolator())
				.withListener(new MainCameraAnimListenerA(this)).playOn(coverTop);
		ViewAnimator.with(AnimationType.values()[2]).duration(600L)
				.interpolator(new AccelerateDecelerateInterpolator())
				.withListener(new MainCameraAnimListenerB(this)).playOn(coverBottom);

	}

	/**
	 * The covers are made visible before animating in, since they may have been hidden after
	 * leaving square mode.
	 */
	private void animateCoversIn() {

		coverTop.setVisibility(View.VISIBLE);
		coverBottom.setVisibility(View.VISIBLE);

		ViewAnimator
				.with(AnimationType.values()[1])
				.duration(1000L)
				.interpolator(new AccelerateDecelerateInterpolator())
				.withListener(new MainCameraAnimNoopListenerA(this)).playOn(coverTop);
		ViewAnimator
				.with(AnimationType.values()[4])
				.duration(1000L)
				.interpolator(new AccelerateDecelerateInterpolator())
				.withListener(new MainCameraAnimNoopListenerB(this)).playOn(coverBottom);
	}

	/**
	 * Adds a new overlay view whose top and bottom covers leave a screen-width square between the
	 * bars. For example, a 1080x1920 screen with a 150 px top bar and a 300 px bottom bar leaves
	 * 390 px spare, so padding is 195 - 5 = 190, the top cover is 340 px and the bottom cover 490
	 * px. The bar heights are only valid after layout.
	 */
	private void addSquareOverlay() {
		squareLayout.setVisibility(View.VISIBLE);
		View viewS = inflater.inflate(R.layout.view_square_camera, null);
		LayoutParams cpLParamsS = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		final TextView coverTop = (TextView) viewS
				.findViewById(R.id.lnl_spacetop);
		final TextView coverBottom = (TextView) viewS
				.findViewById(R.id.lnl_spacebottom);

		// Get a square size
		int squareSize = screenWidth;

		// Get a padding value for the top/bottom covers
		int spareHeight = screenHeight - topLayout.getHeight()
				- bottomLayout.getHeight() - squareSize;
		int padding = spareHeight / 2;

		// Correct adjustment
		padding = padding - 5;

		// Recorded for SavePictureCallback, which receives it with each capture.
		topBarHeight = topLayout.getHeight();

		// Get and set the top cover parameters
		LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				topLayout.getHeight() + padding);

		// Get and set the bottom cover parameters
		LayoutParams bottomParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, padding + bottomLayout.getHeight());

		topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Apply params to the top cover
		coverTop.setLayoutParams(topParams);

		// Apply params to the bottom cover
		coverBottom.setLayoutParams(bottomParams);
		squareLayout.addView(viewS, cpLParamsS);

	}

	/**
	 * Counts down a delayed capture in one-second ticks, showing the remaining whole seconds; at 1
	 * s it snapshots the sticker layer and starts autofocus with CaptureAutoFocusCallback.
	 */
	class CaptureHolder extends CountDownTimer {
		final MainCameraActivity activity = MainCameraActivity.this;

		CaptureHolder(
				long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds left by integer division, e.g. 2999 ms -> 2; values outside 1..5
			// change no image.
			switch ((int) (millisUntilFinished / 1000)) {
			case 5:

				countdownView.setImageResource(R.drawable.carema_index_icon_time_5);
				break;
			case 4:

				countdownView.setImageResource(R.drawable.carema_index_icon_time_4);
				break;

			case 3:

				countdownView.setImageResource(R.drawable.carema_index_icon_time_3);
				break;
			case 2:

				countdownView.setImageResource(R.drawable.carema_index_icon_time_2);
				break;

			case 1:

				if (activeSticker != null) {
					activeSticker.setInEdit(false);
				}
				snapshot = Bitmap.createBitmap(stickerLayout.getWidth(),
						stickerLayout.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(snapshot);
				stickerLayout.draw(canvas);
				cameraHolder.camera.autoFocus(new CaptureAutoFocusCallback(
						this));
				countdownView.setImageResource(R.drawable.carema_index_icon_time_1);
				break;

			default:
				break;
			}

			// The pulse animation plays on every tick, including ticks that match no case.
			animateView(countdownView, 6);
		}

		@Override
		public void onFinish() {
			// cancel is called on the shared countdownTimer field, which holds this same timer.
			countdownTimer.cancel();

		}
	}

	/**
	 * Asks before exiting; the listeners decide what Yes and Cancel do.
	 */
	private void showExitDialog() {
		new AlertDialog.Builder(this)
				.setTitle(
						"" + getResources().getString(R.string.app_name))
				.setMessage("Are you sure want to exit?")
				.setPositiveButton("Yes",
						new MainCameraStopConfirmListenerA(this))
				.setNegativeButton("Cancel",
						new MainCameraDialogDismissListener(this)).create()
				.show();
	}

	private void showUnsavedExitDialog() {
		new AlertDialog.Builder(this)
				.setTitle(
						"" + getResources().getString(R.string.app_name))
				.setMessage("Video not saved, Are you sure want to exit?")
				.setPositiveButton("Yes",
						new MainCameraStopConfirmListenerB(this))
				.setNegativeButton("Cancel",
						new MainCameraCancelListener(this)).create()
				.show();
	}

	/**
	 * Snaps raw sensor angles to quarter turns and keeps the latest one. For example, 30 and 316
	 * give 0, 100 gives 90, and 300 gives 270.
	 */
	private static class OrientationTracker extends OrientationEventListener {
		private int rawOrientation;
		private int committedOrientation;
		private int snapOrientation(int orientation) {
			if (orientation > 315 || orientation <= 45) {
				return 0;
			} else {
				if (orientation > 45 && orientation <= 135) {
					return 90;
				} else {
					if (orientation > 135 && orientation <= 225) {
						return 180;
					} else {
						if (orientation > 225 && orientation <= 315) {
							return 270;
						} else {
							// Reached only for angles outside 0..359; the sensor reports 0..359 or
							// ORIENTATION_UNKNOWN, which onOrientationChanged filters out first.
							throw new RuntimeException(
									"The physics as we know them are no more. Watch out for anomalies.");
						}
					}
				}
			}

		}

		public OrientationTracker(Context context) {
			super(context, SensorManager.SENSOR_DELAY_NORMAL);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			// Unknown readings, e.g. when the device lies flat, keep the last snapped angle.
			if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
				return;
			rawOrientation = snapOrientation(orientation);
		}

		public void commitOrientation() {
			committedOrientation = rawOrientation;
		}

		/**
		 * Commits before returning, so each caller gets the latest snapped angle.
		 */
		public int getCommittedOrientation() {
			commitOrientation();
			return committedOrientation;
		}
	}

	public void enableTouchFocus() {
		touchEnabled = true;
	}

	public void setDrawingView(DrawingView drawingView) {
		this.drawingView = drawingView;
		drawingReady = true;
	}

	/**
	 * Marks in the shared preferences that the next save should include the filter; onResume
	 * clears the flag again.
	 */
	final void saveFilterPreference() {
		SharedPreferences.Editor editor = getSharedPreferences(
				"applecamera", MODE_PRIVATE).edit();
		editor.putBoolean("save_with_filter", true);
		editor.apply();
	}

	/**
	 * The tapped grid item's asset key is loaded as a bitmap and added as a new sticker.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BackgroundItem item = (BackgroundItem) (parent).getItemAtPosition(position);
		addSticker(AppUtils.loadAssetBitmap(MainCameraActivity.this, item.getKey()));

	}

	/**
	 * Adds a full-size sticker offset by 100 px padding to the sticker layer, tracks it in
	 * stickerViews and makes it the one in edit state.
	 */
	public void addSticker(Bitmap bitmap) {
		StickerView stickerView = new StickerView(this);
		stickerView.setBitmap(bitmap);
		stickerView.setOperationListener(new MainCameraStickerEditListener(this,
				stickerView));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		stickerView.setPadding(100, 100, 0, 0);
		stickerLayout.addView(stickerView, layoutParams);
		stickerViews.add(stickerView);
		setActiveSticker(stickerView);

	}

	/**
	 * Only one sticker is in edit state at a time, so the previous one is taken out first.
	 */
	private void setActiveSticker(StickerView stickerView) {
		if (activeSticker != null)
			activeSticker.setInEdit(false);
		activeSticker = stickerView;
		stickerView.setInEdit(true);
	}
	
	
	
	// Loads the latest gallery thumbnail and the emoji groups
	private class GalleryEmojiLoadTask extends AsyncTask<Void, Void, List<PhotoItem>> {

		@Override
		protected List<PhotoItem> doInBackground(Void... params) {
			List<PhotoItem> photoList = AppUtils.queryCameraMedia(MainCameraActivity.this);

			// Empty lists are assigned in the background so the emoji fields are non-null before
			// onPostExecute loads the real assets.
			emojiPeople = new ArrayList<EmojiItem>();
			emojiNature = new ArrayList<EmojiItem>();
			emojiBody = new ArrayList<EmojiItem>();
			emojiCouple = new ArrayList<EmojiItem>();
			emojiPack = new ArrayList<EmojiItem>();
			emojiAnimal = new ArrayList<EmojiItem>();

			return photoList;
		}

		@Override
		protected void onPostExecute(List<PhotoItem> result) {
			// The first item of the query result becomes the gallery button's thumbnail; with no
			// items the button keeps its current image.
			if (result.size() > 0) {
				Glide.with(MainCameraActivity.this)
						.load(result.get(0).getPath()).asBitmap().centerCrop()
						.into(galleryButton);
			}
			galleryButton.setVisibility(View.VISIBLE);
			// Asset listing runs on the UI thread here, after the background step.
			emojiPeople = AppUtils.listAssets(MainCameraActivity.this,
					"emoji/people");
			emojiNature = AppUtils.listAssets(MainCameraActivity.this,
					"emoji/nature");
			emojiBody = AppUtils.listAssets(MainCameraActivity.this, "emoji/body");
			emojiCouple = AppUtils.listAssets(MainCameraActivity.this,
					"emoji/couple");
			emojiPack = AppUtils.listAssets(MainCameraActivity.this, "emoji/pack");
			emojiAnimal = AppUtils
					.listAssets(MainCameraActivity.this, "emoji/animal");
			// Set the pager with an adapter
			emojiAdapter = new EmojiPagerAdapter(MainCameraActivity.this,
					emojiIcons, emojiPeople, emojiListener, false);
			emojiPager.setAdapter(emojiAdapter);
			emojiIndicator = (IconPageIndicator) findViewById(R.id.sliding_tabs);
			// Bound with 6, the same count as emojiIcons.
			emojiIndicator.bind(emojiPager, false, 6);
			// The indicator takes over the pager's listener, so page changes reach the sets through it.
			emojiIndicator.setOnPageChangeListener(new MainCameraPageChangeListener(MainCameraActivity.this));

			super.onPostExecute(result);
		}
	}

	/**
	 * Builds the mode strip of seven cells, each a fifth of the screen width minus 5 px, e.g. 1080
	 * / 5 - 5 = 211. Only cells 2..4 carry labels, and the blank cells at each end let the edge
	 * labels scroll to the centre.
	 */
	void setupCategories() {

		categoryScroll = (HorizontalScrollView) findViewById(R.id.scrollViewCategory);

		LinearLayout cateContainer = (LinearLayout) findViewById(R.id.scrollViewContrainCategory);

		int numCat = 7;

		categoryWidth = getResources().getDisplayMetrics().widthPixels
				/ 5 - 5;

		LayoutInflater inflate = LayoutInflater.from(this);

		String[] nameMode = new String[numCat];
		nameMode[0] = "";
		nameMode[1] = "";
		nameMode[2] = "VIDEO";
		nameMode[3] = "PHOTO";
		nameMode[4] = "SQUARE";
		nameMode[5] = "";
		nameMode[6] = "";

		for (int i = 0; i < nameMode.length; i++) {

			View item = inflate.inflate(R.layout.item_category_camera,
					cateContainer, false);
			item.getLayoutParams().width = categoryWidth;
			item.setTag(i);
			TextView label = ((TextView) item.findViewById(R.id.textViewName));
			label.setText(nameMode[i]);

			// Make sure we only handle the three main TextView labels.
			if (i >= 2 && i < 5)
				categoryLabels.add(label);

			cateContainer.addView(item);

			// Handle any clicks on the category scroll text labels
			item.setOnClickListener(new MainCameraTabClickListener(this, item));

		}// End of for loop

		// Remove horizontal scroll badge
		categoryScroll.setHorizontalScrollBarEnabled(false);

		// Set up any touch listeners for HorizontalScrollView
		categoryScroll.setOnTouchListener(new MainCameraTabTouchListener(this));

		// Scroll to selected item
		categoryScroll.post(new MainCameraDelayedTabRunnable(this));
	}

	// Animate HorizontalScrollView as position changes.
	void scrollCategory(int newPosition) {
		// Scrolling by mode cells puts cell mode+2, the label for that mode, in the centre of the
		// five visible cells, e.g. mode 1 scrolls 211 px and centres PHOTO. The label at index
		// newPosition is highlighted and the others turn white.
		categoryScroll.smoothScrollTo(categoryWidth * newPosition, 0);
		for (int i = 0; i < categoryLabels.size(); i++)
			categoryLabels.get(i).setTextColor(
					getResources().getColor(
							(i == newPosition) ? R.color.orange_light
									: R.color.white));
	}

	// Switch between video (0), photo (1) and square (2) modes
	void switchMode(int targetMode) {

		if (mode == targetMode)
			return;

		// Now check for which targetMode to switch to
		if (mode == 0) {
			mode = targetMode;
			isSquareMode = false;
			filterGroups = new ArrayList<FilterGroup>();
			filterGroups.add(0, new FilterGroup(AppUtils.getPrimaryFilters(this)));
			filterGroups.add(1, new FilterGroup(AppUtils.getSecondaryFilters(this)));
			filterGroups.add(2, new FilterGroup(AppUtils.getEffectFilters(this)));

			filterPagerAdapter = new FilterCategory();
			filterPager.setAdapter(filterPagerAdapter);
			squareLayout.setVisibility(View.GONE);
			moreButton.setVisibility(View.VISIBLE);
			timerButton.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.GONE);

			cameraButton.setVisibility(View.VISIBLE);
			cameraButton.setEnabled(true);
			videoButton.setVisibility(View.GONE);

			changeCamButton.setVisibility(View.VISIBLE);
			flashButton.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.VISIBLE);

			currentLayout.removeAllViewsInLayout();
			cameraPreview.setVisibility(View.VISIBLE);
			stickerButton.setVisibility(View.VISIBLE);

			videoSurface.setVisibility(View.GONE);
			releaseLegacyCamera();

			cameraHolder.resumeCamera();

			View viewP = inflater.inflate(R.layout.view_photo, null);
			LayoutParams cpLParamsP = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			currentLayout.addView(viewP, cpLParamsP);

			Parameters cameraParameters = previewParameters;

			Size pSize = choosePreviewSize(cameraParameters);
			Size pictureSize = choosePictureSize(cameraParameters);

			cameraParameters.setPreviewSize(pSize.width, pSize.height);
			cameraParameters.setPictureSize(pictureSize.width,
					pictureSize.height);

			if (mode == 1) {
				isSquareMode = false;
			} else {
				addSquareOverlay();
				animateCoversIn();
				isSquareMode = true;
			}

		} else if (targetMode != 0) {
			mode = targetMode;
			if (mode == 1) {
				// Photo mode
				isSquareMode = false;
				squareLayout.setVisibility(View.GONE);
				filterButton.setVisibility(View.VISIBLE);
				animateCoversOut();
				currentLayout.removeAllViews();
				View v = inflater.inflate(R.layout.view_photo, null);
				LayoutParams cpLParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				currentLayout.addView(v, cpLParams);
			} else {
				// Square mode
				isSquareMode = true;
				filterButton.setVisibility(View.VISIBLE);
				animateCoversIn();
				addSquareOverlay();
				currentLayout.removeAllViews();
				View v = inflater.inflate(R.layout.view_square, null);
				LayoutParams cpLParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				currentLayout.addView(v, cpLParams);
				CameraUtils.startAnimationRes(this, v, R.anim.right_in);
				configureSizes();
			}// End of square check

		} else if (targetMode == 0) {
			// Video mode
			mode = 0;
			// Entering video runs the same background task as a swipe and switches to the single
			// alternate filter group.
			new VideoCameraLoadTask().execute();

			filterGroups = new ArrayList<FilterGroup>();
			filterGroups.add(new FilterGroup(AppUtils.getAlternateFilters(this)));

			filterPagerAdapter = new FilterCategory();
			filterPager.setAdapter(filterPagerAdapter);
		}
	}

	// Pager adapter showing one grid of filters per page
	class FilterCategory extends PagerAdapter {
		final MainCameraActivity activity = MainCameraActivity.this;

		@Override
		public int getCount() {
			// Read live, so replacing filterGroups also needs a new adapter set on the pager.
			return filterGroups.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			LayoutInflater inflater = LayoutInflater
					.from(MainCameraActivity.this);
			View layout = inflater.inflate(
					R.layout.item_viewpager_slidegrid, container, false);

			GridView gridView = (GridView) layout.findViewById(R.id.grv_filter);

			// The field keeps only the most recently created page's adapter.
			filterGridAdapter = new FilterAdapter(filterGroups.get(position)
					.getItems(), MainCameraActivity.this);

			gridView.setAdapter(filterGridAdapter);
			gridView.setOnItemClickListener(new FilterItemClickListener(
					FilterCategory.this, position));

			// Each page is added to the container here and removed in destroyItem, and
			// isViewFromObject matches them by identity.
			container.addView(layout, 0);
			return layout;
		}

	}

}
