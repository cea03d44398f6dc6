// Stand-in for PictureSelector (com.wildma.pictureselector.PictureSelector): selectPicture starts
// PictureSelectActivity, which lets the system pick an image and returns to the calling activity's
// onActivityResult(requestCode) an Intent whose extra "image_Path" is a local copy of the image.
// The image is not cropped: crop, width, height and aspect are taken but not used.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {

    static final String PICTURE_PATH = "image_Path";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        activity.startActivityForResult(new Intent(activity, PictureSelectActivity.class), requestCode);
    }
}
