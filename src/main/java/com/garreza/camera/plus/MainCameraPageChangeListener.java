package com.garreza.camera.plus;

import android.support.v4.view.ViewPager;

/**
 * Page selection swaps the emoji adapter to that page's set.
 */
class MainCameraPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainCameraActivity activity;

    MainCameraPageChangeListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Pages 0 to 5 map to the six sets; any other page leaves the items as they are.
        if (i == 0) {
            activity.emojiAdapter.updateEmojis(activity.emojiPeople);
        } else if (i == 1) {
            activity.emojiAdapter.updateEmojis(activity.emojiPack);
        } else if (i == 2) {
            activity.emojiAdapter.updateEmojis(activity.emojiNature);
        } else if (i == 3) {
            activity.emojiAdapter.updateEmojis(activity.emojiBody);
        } else if (i == 4) {
            activity.emojiAdapter.updateEmojis(activity.emojiCouple);
        } else if (i == 5) {
            activity.emojiAdapter.updateEmojis(activity.emojiAnimal);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i2) {
    }
}
