// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): callback run on the main thread with a query's records.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
