// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): a record of a class, saved to and deleted
// from the stand-in's store (see AVOSCloud).
package com.avos.avoscloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVObject {
    private final String className;
    private String objectId;
    private Date createdAt;
    private Date updatedAt;
    final Map<String, Object> data = new LinkedHashMap<>();

    public AVObject(String className) {
        this.className = className;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject object = create(className);
        object.objectId = objectId;
        return object;
    }

    static AVObject create(String className) {
        return "_User".equals(className) ? new AVUser() : new AVObject(className);
    }

    static AVObject fromRecord(String className, Map<String, Object> record) {
        AVObject object = create(className);
        object.load(record);
        return object;
    }

    private void load(Map<String, Object> record) {
        data.clear();
        data.putAll(record);
        objectId = (String) data.remove("objectId");
        createdAt = (Date) data.remove("createdAt");
        updatedAt = (Date) data.remove("updatedAt");
        data.remove("password"); // written by setPassword only, never read back
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        if ("objectId".equals(key)) return objectId;
        if ("createdAt".equals(key)) return createdAt;
        if ("updatedAt".equals(key)) return updatedAt;
        return data.get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("objectId", objectId);
            if (createdAt != null) json.put("createdAt", AVOSCloud.iso(createdAt));
            if (updatedAt != null) json.put("updatedAt", AVOSCloud.iso(updatedAt));
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Object value = entry.getValue();
                if ("password".equals(entry.getKey())) {
                    continue;
                }
                if (value instanceof Date) {
                    value = AVOSCloud.iso((Date) value);
                } else if (value instanceof AVFile) {
                    value = ((AVFile) value).getUrl();
                } else {
                    value = JSONObject.wrap(value);
                }
                json.put(entry.getKey(), value);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    // Writes the fields put on this object into the stored record (a new one on the first save), then
    // takes the whole stored record back.
    void saveNow() throws AVException {
        synchronized (AVOSCloud.class) {
            Map<String, Object> record = null;
            if (objectId != null) {
                record = AVOSCloud.find(className, objectId);
                if (record == null) {
                    throw new AVException(101, "Object is not found.");
                }
            }
            if ("_User".equals(className)) {
                checkUnique("username", "Username has already been taken.");
                checkUnique("mobilePhoneNumber", "Mobile phone number has already been taken.");
            }
            for (Object value : data.values()) {
                if (value instanceof AVFile) {
                    try {
                        ((AVFile) value).store();
                    } catch (IOException e) {
                        throw new AVException(-1, e.getMessage());
                    }
                }
            }
            Date now = new Date();
            if (record == null) {
                record = new LinkedHashMap<>();
                record.put("objectId", newId());
                record.put("createdAt", now);
                AVOSCloud.records(className).add(record);
            }
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                if (entry.getValue() == null) {
                    record.remove(entry.getKey());
                } else {
                    record.put(entry.getKey(), entry.getValue());
                }
            }
            record.put("updatedAt", now);
            load(record);
            AVOSCloud.persist();
        }
    }

    private void checkUnique(String key, String message) throws AVException {
        Object value = data.get(key);
        if (value == null) {
            return;
        }
        for (Map<String, Object> record : AVOSCloud.records(className)) {
            if (value.equals(record.get(key)) && !record.get("objectId").equals(objectId)) {
                throw new AVException(214, message);
            }
        }
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /**
     * Unlike the SDK's background save, this one runs saveNow on the calling thread, so the store
     * is already changed when the method returns; only the callback is handed to AVOSCloud.post.
     */
    public void saveInBackground(final SaveCallback callback) {
        AVException error = AVOSCloud.unreachable();
        try {
            if (error == null) saveNow();
        } catch (AVException e) {
            error = e;
        }
        deliver(callback, error);
    }

    public static void saveAllInBackground(List<? extends AVObject> objects, final SaveCallback callback) {
        AVException error = null;
        try {
            for (AVObject object : objects) {
                object.saveNow();
            }
        } catch (AVException e) {
            error = e;
        }
        deliver(callback, error);
    }

    /**
     * The record is removed on the calling thread before this returns, and done(null) is posted
     * even when no stored record had this objectId.
     */
    public void deleteInBackground(final DeleteCallback callback) {
        synchronized (AVOSCloud.class) {
            for (Iterator<Map<String, Object>> it = AVOSCloud.records(className).iterator(); it.hasNext(); ) {
                if (it.next().get("objectId").equals(objectId)) {
                    it.remove();
                }
            }
            AVOSCloud.persist();
        }
        AVOSCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }

    private static void deliver(final SaveCallback callback, final AVException error) {
        if (callback == null) {
            return;
        }
        AVOSCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(error);
            }
        });
    }
}
