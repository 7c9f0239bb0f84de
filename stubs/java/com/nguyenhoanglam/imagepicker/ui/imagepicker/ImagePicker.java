/*
 * Stands in for the ImagePicker library's (com.nguyenhoanglam:ImagePicker) builder: collects the
 * settings and starts ImagePickerActivity for a result.
 */
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, ImagePickerActivity.class);
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        intent.putExtra(ImagePickerActivity.EXTRA_MULTIPLE_MODE, multipleMode);
        return this;
    }

    public ImagePicker setImageTitle(String title) {
        intent.putExtra(ImagePickerActivity.EXTRA_IMAGE_TITLE, title);
        return this;
    }

    public ImagePicker setDoneTitle(String title) {
        intent.putExtra(ImagePickerActivity.EXTRA_DONE_TITLE, title);
        return this;
    }

    public ImagePicker setLimitMessage(String message) {
        intent.putExtra(ImagePickerActivity.EXTRA_LIMIT_MESSAGE, message);
        return this;
    }

    public ImagePicker setMaxSize(int maxSize) {
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_SIZE, maxSize);
        return this;
    }

    public ImagePicker setKeepScreenOn(boolean keepScreenOn) {
        intent.putExtra(ImagePickerActivity.EXTRA_KEEP_SCREEN_ON, keepScreenOn);
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    // The picker is a plain list in the theme's colours with a Done button that is always shown:
    // it has no toolbar, progress bar, camera or folder view, so these settings have nothing to
    // act on.

    public ImagePicker setToolbarColor(String color) {
        return this;
    }

    public ImagePicker setStatusBarColor(String color) {
        return this;
    }

    public ImagePicker setToolbarTextColor(String color) {
        return this;
    }

    public ImagePicker setToolbarIconColor(String color) {
        return this;
    }

    public ImagePicker setProgressBarColor(String color) {
        return this;
    }

    public ImagePicker setCameraOnly(boolean cameraOnly) {
        return this;
    }

    public ImagePicker setFolderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker setFolderTitle(String title) {
        return this;
    }

    public ImagePicker setBackgroundColor(String color) {
        return this;
    }

    /**
     * The path is ignored here, while the library saves camera shots under it; this picker takes
     * no photos.
     */
    public ImagePicker setSavePath(String path) {
        return this;
    }

    public ImagePicker setAlwaysShowDoneButton(boolean alwaysShow) {
        return this;
    }

    public void start() {
        activity.startActivityForResult(intent, requestCode);
    }
}
