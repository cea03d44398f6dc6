// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): callback run on the main thread with one record.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
