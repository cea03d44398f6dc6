// Stand-in for PictureSelector (com.wildma.pictureselector.PictureSelectActivity): asks the system
// for an image (ACTION_GET_CONTENT, image/*), copies it into the cache folder and finishes with
// RESULT_OK and the copy's path as extra "image_Path"; with no image, RESULT_CANCELED and no data.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the library, which first offers the camera as well as the album, this stub goes straight
 * to the system picker, and only on first creation, not after the activity is recreated.
 */
public class PictureSelectActivity extends Activity {

    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            try {
                copy(getContentResolver().openInputStream(data.getData()), file);
                path = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
        }
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_PATH, path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static void copy(InputStream in, File file) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
