/*
 * Shows three switches and the chosen picture size, all read from GalleryUpdater storage when the
 * screen opens, and reacts to changes through separate listener objects that get this activity.
 * Tapping the size row opens an untitled dialog listing CameraUtils.PICTURE_SIZE_LABELS; picking a
 * size or closing is handled by listeners that receive both the activity and the dialog.
 */
package com.garreza.camera.plus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garreza.camera.plus.adapter.PhotoSizeAdapter;
import com.garreza.camera.plus.ultils.CameraUtils;
import com.garreza.camera.plus.ultils.GalleryUpdater;

/**
 * Settings screen: three stored switches (the first is the shutter sound) and the picture size.
 */
public class SettingIOSActivity extends Activity implements View.OnClickListener {
    CompoundButton toggleOne;
    CompoundButton toggleTwo;
    CompoundButton toggleThree;
    TextView valueText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ios);
        toggleOne = (CompoundButton) findViewById(R.id.toggle_setting_one);
        toggleTwo = (CompoundButton) findViewById(R.id.toggle_setting_two);
        toggleThree = (CompoundButton) findViewById(R.id.toggle_setting_three);
        valueText = (TextView) findViewById(R.id.tv_picture_size_value);
        // Stored values are set before the listeners are attached, so these initial setChecked
        // calls reach no listener.
        toggleOne.setChecked(GalleryUpdater.getSettingOne(this));
        toggleTwo.setChecked(GalleryUpdater.getSettingTwo(this));
        toggleThree.setChecked(GalleryUpdater.getSettingThree(this));
        toggleOne.setOnCheckedChangeListener(new SettingToggleOneListener(this));
        toggleTwo.setOnCheckedChangeListener(new SettingToggleTwoListener(this));
        toggleThree.setOnCheckedChangeListener(new SettingToggleThreeListener(this));
        // The stored index picks the label, so it must lie between 0 and the label count minus one
        // or this throws.
        valueText.setText(CameraUtils.PICTURE_SIZE_LABELS[GalleryUpdater.getSelectedSizeIndex(this)]);
        findViewById(R.id.lnl_picture_size).setOnClickListener(this);
        findViewById(R.id.btn_setting_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.lnl_picture_size:
            Dialog dialog = new Dialog(this);
            // Window features must be requested before setContentView on the dialog; requesting
            // one later throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_picture_size);
            ListView sizeList = (ListView) dialog.findViewById(R.id.lv_picture_size);
            // The same label array that valueText uses, so a list position lines up with a label
            // index.
            sizeList.setAdapter(new PhotoSizeAdapter(this, CameraUtils.PICTURE_SIZE_LABELS));
            sizeList.setOnItemClickListener(new SettingItemClickListener(this, dialog));
            dialog.findViewById(R.id.btn_picture_size_close)
                    .setOnClickListener(new SettingDialogCloseListener(this, dialog));
            dialog.show();
            break;
        case R.id.btn_setting_back:
            finish();
            break;
        default:
            break;
        }
    }
}
