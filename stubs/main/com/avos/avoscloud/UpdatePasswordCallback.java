// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): callback run on the main thread when the call ends.
package com.avos.avoscloud;

public abstract class UpdatePasswordCallback {
    public abstract void done(AVException e);
}
