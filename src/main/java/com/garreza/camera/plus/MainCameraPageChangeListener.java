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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 5 map to the six sets; any other page leaves the items as they are.
        if (position == 0) {
            activity.emojiAdapter.updateEmojis(activity.emojiPeople);
        } else if (position == 1) {
            activity.emojiAdapter.updateEmojis(activity.emojiPack);
        } else if (position == 2) {
            activity.emojiAdapter.updateEmojis(activity.emojiNature);
        } else if (position == 3) {
            activity.emojiAdapter.updateEmojis(activity.emojiBody);
        } else if (position == 4) {
            activity.emojiAdapter.updateEmojis(activity.emojiCouple);
        } else if (position == 5) {
            activity.emojiAdapter.updateEmojis(activity.emojiAnimal);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
