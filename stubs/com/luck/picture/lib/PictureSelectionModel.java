package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Stands in for com.luck.picture.lib.PictureSelectionModel: the picker's settings, chained from
 * PictureSelector.openGallery. forResult starts Android's own image picker; of the settings it
 * keeps the selection mode (one image or several) and the most images to take. The in-library
 * grid, camera, crop, compress and zoom settings have no part in Android's picker and are
 * accepted as given.
 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean isZoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    /**
     * Opens Android's image picker; its answer comes back to the activity's onActivityResult
     * under requestCode, where PictureSelector.obtainMultipleResult reads it.
     */
    public void forResult(int requestCode) {
        int max = mSelectionMode == PictureConfig.SINGLE ? 1 : mMaxSelectNum;
        PictureSelector.sMaxSelectNum = max;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
