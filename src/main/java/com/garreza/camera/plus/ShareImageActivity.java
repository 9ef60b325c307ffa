package com.garreza.camera.plus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garreza.camera.plus.ultils.AppUtils;

/**
 * Shows the picture saved by the editor (extra "image", a file path) and shares it to Instagram,
 * Facebook or any app that takes an image; the camera button goes back to the camera screen.
 */
public class ShareImageActivity extends Activity implements View.OnClickListener {

    /**
     * Set once in onCreate from the "image" extra; every share button passes it on.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        // decodeFile returns null for a file it cannot decode, which leaves the image view blank.
        imagePath = getIntent().getStringExtra("image");
        ((ImageView) findViewById(R.id.img_share_photo)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btn_share_instagram).setOnClickListener(this);
        findViewById(R.id.btn_share_facebook).setOnClickListener(this);
        findViewById(R.id.btn_share_more).setOnClickListener(this);
        findViewById(R.id.btn_share_camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share_instagram:
                AppUtils.shareToInstagram(this, imagePath);
                break;
            case R.id.btn_share_facebook:
                AppUtils.shareToFacebook(this, imagePath);
                break;
            case R.id.btn_share_more:
                AppUtils.shareImage(imagePath, this);
                break;
            case R.id.btn_share_camera:
                // The screens above the camera (gallery, editor, this one) are closed on the way back.
                Intent intent = new Intent(this, MainCameraActivity.class);
                // With a standard launch mode, CLEAR_TOP recreates the camera screen instead of
                // reusing its instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Also ends this screen when no camera screen is in the stack to clear down to.
                finish();
                break;
            default:
                break;
        }
    }
}
