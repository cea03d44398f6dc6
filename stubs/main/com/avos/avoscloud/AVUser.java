// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): a "_User" record, the current user (kept
// across restarts in the store's file, see AVOSCloud), log-in and the SMS codes, which are written to the
// log as "SMS code for <phone>: <code>" under the tag AVOSCloud instead of being texted.
package com.avos.avoscloud;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AVUser extends AVObject {
    static AVUser current;
    /**
     * Keyed by phone, so each new code replaces the last one for that phone. Codes are never
     * removed or timed out, so one stays valid until another is sent to the same phone, whereas
     * the service's SMS codes expire.
     */
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Random random = new SecureRandom();

    public AVUser() {
        super("_User");
    }

    public static AVUser getCurrentUser() {
        return current;
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getUsername() {
        return getString("username");
    }

    public String getMobilePhoneNumber() {
        return getString("mobilePhoneNumber");
    }

    /**
     * The user is saved, made current and sent a code on the calling thread before this returns;
     * only the callback is posted.
     */
    public void signUpInBackground(final SignUpCallback callback) {
        AVException error = null;
        try {
            saveNow();
            current = this;
            AVOSCloud.persist();
            if (getMobilePhoneNumber() != null) {
                sendCode(getMobilePhoneNumber());
            }
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        AVOSCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(e);
            }
        });
    }

    public static void logInInBackground(String username, String password, final LogInCallback<AVUser> callback) {
        AVUser user = null;
        AVException error = null;
        synchronized (AVOSCloud.class) {
            Map<String, Object> found = null;
            for (Map<String, Object> record : AVOSCloud.records("_User")) {
                if (username.equals(record.get("username")) || username.equals(record.get("mobilePhoneNumber"))) {
                    found = record;
                    break;
                }
            }
            if (found == null) {
                error = new AVException(211, "Could not find user");
            } else if (!password.equals(found.get("password"))) {
                error = new AVException(210, "username and password mismatched");
            } else {
                user = (AVUser) AVObject.fromRecord("_User", found);
                current = user;
                AVOSCloud.persist();
            }
        }
        done(callback, user, error);
    }

    public static void logOut() {
        synchronized (AVOSCloud.class) {
            current = null;
            AVOSCloud.persist();
        }
    }

    private static synchronized void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        Log.i("AVOSCloud", "SMS code for " + phone + ": " + code);
    }

    public static void requestMobilePhoneVerifyInBackground(String phone, RequestMobileCodeCallback callback) {
        sendCode(phone);
        done(callback);
    }

    public static void requestPasswordResetBySmsCodeInBackground(String phone, RequestMobileCodeCallback callback) {
        sendCode(phone);
        done(callback);
    }

    private static void done(final LogInCallback<AVUser> callback, final AVUser user, final AVException e) {
        AVOSCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(user, e);
            }
        });
    }

    private static void done(final RequestMobileCodeCallback callback) {
        AVOSCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }

    private static Map<String, Object> recordByPhone(String phone) {
        for (Map<String, Object> record : AVOSCloud.records("_User")) {
            if (phone.equals(record.get("mobilePhoneNumber"))) {
                return record;
            }
        }
        return null;
    }

    // The code must be the latest one sent to the phone; the phone's user (signed up now if it has none)
    // becomes the current one.
    public static void signUpOrLoginByMobilePhoneInBackground(String phone, String code,
                                                              final LogInCallback<AVUser> callback) {
        AVUser user = null;
        AVException error = null;
        synchronized (AVUser.class) {
            synchronized (AVOSCloud.class) {
                try {
                    if (!code.equals(smsCodes.get(phone))) {
                        throw new AVException(603, "Invalid SMS code.");
                    }
                    Map<String, Object> record = recordByPhone(phone);
                    if (record != null) {
                        user = (AVUser) AVObject.fromRecord("_User", record);
                    } else {
                        user = new AVUser();
                        user.setUsername(phone);
                        user.put("mobilePhoneNumber", phone);
                        user.saveNow();
                    }
                    current = user;
                    AVOSCloud.persist();
                } catch (AVException e) {
                    user = null;
                    error = e;
                }
            }
        }
        done(callback, user, error);
    }

    // The code must be the latest one sent to a phone; that phone's user gets the new password.
    public static void resetPasswordBySmsCodeInBackground(String code, String newPassword,
                                                          final UpdatePasswordCallback callback) {
        AVException error = new AVException(603, "Invalid SMS code.");
        synchronized (AVUser.class) {
            synchronized (AVOSCloud.class) {
                for (Map.Entry<String, String> entry : smsCodes.entrySet()) {
                    Map<String, Object> record = entry.getValue().equals(code) ? recordByPhone(entry.getKey()) : null;
                    if (record != null) {
                        record.put("password", newPassword);
                        AVOSCloud.persist();
                        error = null;
                    }
                }
            }
        }
        final AVException e = error;
        AVOSCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(e);
            }
        });
    }
}
