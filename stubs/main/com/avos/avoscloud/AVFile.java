// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): a file; saving the record that holds it
// copies it into the app's files dir (avfiles/), and its url is a file:// URL of that copy.
package com.avos.avoscloud;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AVFile {
    final String name;
    private File localFile;
    private String url;

    AVFile(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absolutePath) throws FileNotFoundException {
        File file = new File(absolutePath);
        if (!file.isFile()) {
            throw new FileNotFoundException(absolutePath);
        }
        AVFile avFile = new AVFile(name, null);
        avFile.localFile = file;
        return avFile;
    }

    // null until the record holding the file is saved
    public String getUrl() {
        return url;
    }

    void store() throws IOException {
        if (url != null) {
            return;
        }
        if (AVOSCloud.context == null) {
            throw new IOException("AVOSCloud is not initialized");
        }
        File dir = new File(AVOSCloud.context.getFilesDir(), "avfiles");
        dir.mkdirs();
        File copy = new File(dir, AVObject.newId() + "-" + name);
        InputStream in = new FileInputStream(localFile);
        OutputStream out = new FileOutputStream(copy);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        url = Uri.fromFile(copy).toString();
    }
}
