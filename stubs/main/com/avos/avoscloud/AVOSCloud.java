// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud) together with its cloud: the records of
// every class live in memory and in one JSON file in the app's files dir (avoscloud.json), written after
// each change; the work is done when called and every callback is posted to the main looper.
package com.avos.avoscloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AVOSCloud {
    private static final String TAG = "AVOSCloud";
    static Context context;
    private static File storeFile;
    private static final Map<String, List<Map<String, Object>>> classes = new LinkedHashMap<>();

    /**
     * The appId and appKey are ignored in this stub. The LeanCloud SDK uses them to identify the
     * app to its cloud, while here nothing is contacted and records are only loaded from
     * avoscloud.json in the files dir.
     */
    public static synchronized void initialize(Context ctx, String appId, String appKey) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        storeFile = new File(context.getFilesDir(), "avoscloud.json");
        classes.clear();
        AVUser.current = null;
        if (!storeFile.exists()) {
            return;
        }
        try {
            InputStream in = new FileInputStream(storeFile);
            byte[] bytes = new byte[(int) storeFile.length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) break;
                n += r;
            }
            in.close();
            JSONObject root = new JSONObject(new String(bytes, 0, n, "UTF-8"));
            JSONObject all = root.getJSONObject("classes");
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                String className = it.next();
                JSONArray array = all.getJSONArray(className);
                List<Map<String, Object>> list = records(className);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    Map<String, Object> record = new LinkedHashMap<>();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        record.put(key, decode(json.get(key)));
                    }
                    list.add(record);
                }
            }
            Map<String, Object> user = find("_User", root.optString("currentUser", null));
            if (user != null) {
                AVUser.current = (AVUser) AVObject.fromRecord("_User", user);
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + storeFile, e);
        }
    }

    static synchronized List<Map<String, Object>> records(String className) {
        List<Map<String, Object>> list = classes.get(className);
        if (list == null) {
            list = new ArrayList<>();
            classes.put(className, list);
        }
        return list;
    }

    static synchronized Map<String, Object> find(String className, String objectId) {
        for (Map<String, Object> record : records(className)) {
            if (record.get("objectId").equals(objectId)) {
                return record;
            }
        }
        return null;
    }

    static synchronized void persist() {
        if (storeFile == null) {
            return;
        }
        try {
            JSONObject all = new JSONObject();
            for (Map.Entry<String, List<Map<String, Object>>> entry : classes.entrySet()) {
                JSONArray array = new JSONArray();
                for (Map<String, Object> record : entry.getValue()) {
                    JSONObject json = new JSONObject();
                    for (Map.Entry<String, Object> field : record.entrySet()) {
                        json.put(field.getKey(), encode(field.getValue()));
                    }
                    array.put(json);
                }
                all.put(entry.getKey(), array);
            }
            JSONObject root = new JSONObject();
            root.put("classes", all);
            if (AVUser.current != null) {
                root.put("currentUser", AVUser.current.getObjectId());
            }
            OutputStream out = new FileOutputStream(storeFile);
            out.write(root.toString().getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            Log.e(TAG, "cannot write " + storeFile, e);
        }
    }

    // Dates and files carry a type marker in the file so they come back as Date and AVFile.
    private static Object encode(Object value) throws Exception {
        if (value instanceof Date) {
            return new JSONObject().put("__type", "Date").put("iso", iso((Date) value));
        }
        if (value instanceof AVFile) {
            AVFile file = (AVFile) value;
            return new JSONObject().put("__type", "File").put("name", file.name).put("url", file.getUrl());
        }
        return JSONObject.wrap(value);
    }

    private static Object decode(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            if ("Date".equals(json.optString("__type"))) {
                return parseIso(json.getString("iso"));
            }
            if ("File".equals(json.optString("__type"))) {
                return new AVFile(json.optString("name"), json.optString("url", null));
            }
        }
        return value;
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String iso(Date date) {
        return isoFormat().format(date);
    }

    static Date parseIso(String text) throws ParseException {
        return isoFormat().parse(text);
    }

    // The cloud is reached over the network: without one, queries and saves fail as the SDK's do (code 100).
    static AVException unreachable() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected() ? null : new AVException(100, "Network is unreachable.");
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
