/*
 * Loads the camera files through AppUtils, closes with a toast when there are none, sorts them
 * newest first and hands the list to a ViewPager adapter. photoList is shared by the activity and
 * its inner adapter, so the page count and each page's image both read it live. currentIndex and
 * currentPhoto follow the shown page; onPageSelected sets them, called both by the pager and by
 * hand. The edit action reads currentPhoto to pass its path on, and delete and wallpaper each open
 * a confirm dialog whose buttons get this activity.
 */
package com.garreza.camera.plus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garreza.camera.plus.model.PhotoItem;
import com.garreza.camera.plus.ultils.AppUtils;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pages through the pictures and videos of DCIM/Camera, newest first, with an "i/n" counter, and
 * offers delete, set as wallpaper and edit on the shown one.
 */
public class ScreenSlideImageActivity extends Activity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    /**
     * Photos in display order after the sort in onCreate; entry i is page i of the pager.
     */
    List<PhotoItem> photoList;
    PhotoItem currentPhoto;
    int currentIndex;
    TextView pageCounter;
    ViewPager viewPager;
    ImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoList = AppUtils.listCameraFiles(this);
        // The early return skips setContentView, so no pager is built and onPageSelected(0) below,
        // which would call get(0) on an empty list, never runs.
        if (photoList == null || photoList.isEmpty()) {
            Toast.makeText(this, R.string.gallery_no_picture, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Collections.sort(photoList, new Comparator<PhotoItem>() {
            @Override
            public int compare(PhotoItem a, PhotoItem b) {
                // Comparing b before a puts the newest first; File.lastModified gives 0 for a
                // missing file, so such entries sink to the end.
                return Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified());
            }
        });
        setContentView(R.layout.activity_screen_slide_image);
        pageCounter = (TextView) findViewById(R.id.tv_page_counter);
        viewPager = (ViewPager) findViewById(R.id.pager_images);
        findViewById(R.id.btn_gallery_delete).setOnClickListener(this);
        findViewById(R.id.btn_gallery_wallpaper).setOnClickListener(this);
        findViewById(R.id.btn_gallery_edit).setOnClickListener(this);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Sets the counter and currentPhoto for page 0 before any swipe happens.
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        currentPhoto = photoList.get(position);
        // The counter is one-based: position 2 in a list of 5 shows 3/5.
        pageCounter.setText((position + 1) + "/" + photoList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // A fresh adapter starts on page 0 without a selection event, so the shown page is read
        // back from the pager.
        onPageSelected(viewPager.getCurrentItem());
        switch (v.getId()) {
        case R.id.btn_gallery_delete:
            new AlertDialog.Builder(this).setMessage(R.string.gallery_delete_confirm)
                    .setPositiveButton(R.string.gallery_delete, new DeleteConfirmListener(this))
                    .setNegativeButton(R.string.gallery_cancel, new DialogDismissListener(this))
                    .show();
            break;
        case R.id.btn_gallery_wallpaper:
            new AlertDialog.Builder(this).setMessage(R.string.gallery_wallpaper_confirm)
                    .setPositiveButton(R.string.gallery_wallpaper, new WallpaperSetListener(this))
                    .setNegativeButton(R.string.gallery_cancel, new DialogDismissListener(this))
                    .show();
            break;
        case R.id.btn_gallery_edit:
            Intent intent = new Intent(this, ShowPhotoActivity.class);
            intent.putExtra("fromCameraOS9", true);
            // Path of the page shown when the button was tapped, refreshed by the call at the top
            // of this method.
            intent.putExtra("pathImageEdit", currentPhoto.getPath());
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    /**
     * One full-screen image per entry of photoList; a video shows its first frame.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read on every call, so the page count follows the list size.
            return photoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view per page: the pager asks for pages as they come near the shown one and
            // passes them to destroyItem when they leave, so images are not held for the whole
            // list.
            ImageView imageView = new ImageView(ScreenSlideImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads the file path in the background and binds the result to this view.
            Glide.with(ScreenSlideImageActivity.this).load(photoList.get(position).getPath()).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity is the match
            // the pager needs.
            return view == object;
        }
    }
}
