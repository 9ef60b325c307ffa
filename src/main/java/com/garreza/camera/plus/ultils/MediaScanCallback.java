package com.garreza.camera.plus.ultils;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion callback for a media scan whose result needs no follow-up: the scanner itself adds,
 * updates or removes the media store entry of the path.
 */
public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * uri is null when the scan failed; nothing here depends on it.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
