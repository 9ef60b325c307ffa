package com.garreza.camera.plus;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.garreza.camera.plus.ultils.AppUtils;
import com.garreza.camera.plus.ultils.GalleryUpdater;

/**
 * Confirms deletion of the current photo, then rebuilds the pager around the remaining list or
 * returns to the camera when none are left.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ScreenSlideImageActivity activity;

    DeleteConfirmListener(ScreenSlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int whichButton) {
        // A failed delete is logged and the photo stays in the list.
        try {
            AppUtils.deleteAndScanFile(activity, activity.currentPhoto.getPath());
            Toast.makeText(activity, "Delete completed", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        // Removal is by object identity, so currentPhoto must be the same instance held in
        // photoList.
        activity.photoList.remove(activity.currentPhoto);
        if (activity.photoList.size() == 0) {
            Toast.makeText(activity, "No picture", Toast.LENGTH_SHORT).show();
            // With an empty list the viewer has nothing to show, so the camera screen opens and
            // the stored last path is cleared.
            activity.startActivity(new Intent(activity , MainCameraActivity.class));
            GalleryUpdater.setLastPath(activity, "");
        } else {
            // If the deleted file was the stored last path, the first remaining photo takes its
            // place.
            if (activity.currentPhoto.getPath().equalsIgnoreCase(GalleryUpdater.getLastPath(activity))) {
                GalleryUpdater.setLastPath(activity, activity.photoList.get(0).getPath());
            }
            // After deleting the last page, currentIndex moves back onto the new last page.
            activity.currentIndex = Math.min(activity.currentIndex, activity.photoList.size() - 1);
            activity.pageCounter.setText((activity.currentIndex + 1) + "/" + activity.photoList.size());
            // A fresh adapter is built so the pager picks up the shortened list.
            activity.pagerAdapter = activity.new ImagePagerAdapter();
            activity.viewPager.setAdapter(activity.pagerAdapter);
            activity.viewPager.setCurrentItem(activity.currentIndex);
        }
    }
}
