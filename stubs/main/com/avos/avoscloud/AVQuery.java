// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): a query over one class of the stand-in's
// store (see AVOSCloud); numbers compare by value whatever their boxing, dates and text by order.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AVQuery<T extends AVObject> {
    private static final int EQUAL = 0, NOT_EQUAL = 1, GREATER_OR_EQUAL = 2, LESS_OR_EQUAL = 3;

    private final String className;
    private final List<Object[]> conditions = new ArrayList<>();
    /**
     * -1 means no cap, so an unlimited query returns every match, whereas the LeanCloud service
     * returns at most 100 records when no limit is set.
     */
    private int limit = -1;
    private int skip = 0;

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, EQUAL, value});
        return this;
    }

    public AVQuery<T> whereNotEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, NOT_EQUAL, value});
        return this;
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, GREATER_OR_EQUAL, value});
        return this;
    }

    public AVQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, LESS_OR_EQUAL, value});
        return this;
    }

    public AVQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findInBackground(final FindCallback<T> callback) {
        final AVException error = AVOSCloud.unreachable();
        final List<T> result = error == null ? new ArrayList<T>() : null;
        synchronized (AVOSCloud.class) {
            int skipped = 0;
            for (Map<String, Object> record : AVOSCloud.records(className)) {
                if (error != null) break;
                if (!matches(record)) continue;
                if (skipped++ < skip) continue;
                if (limit >= 0 && result.size() >= limit) break;
                result.add((T) AVObject.fromRecord(className, record));
            }
        }
        AVOSCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(result, error);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getInBackground(String objectId, final GetCallback<T> callback) {
        Map<String, Object> record = AVOSCloud.find(className, objectId);
        final T object = record == null ? null : (T) AVObject.fromRecord(className, record);
        final AVException error = record == null ? new AVException(101, "Object is not found.") : null;
        AVOSCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(object, error);
            }
        });
    }

    private boolean matches(Map<String, Object> record) {
        for (Object[] condition : conditions) {
            Object stored = record.get(condition[0]);
            Object wanted = condition[2];
            int op = (Integer) condition[1];
            boolean ok;
            if (op == EQUAL || op == NOT_EQUAL) {
                Integer order = compare(stored, wanted);
                boolean same = order != null ? order == 0
                        : stored == null ? wanted == null : stored.equals(wanted);
                ok = (op == EQUAL) == same;
            } else {
                Integer order = compare(stored, wanted);
                ok = order != null && (op == GREATER_OR_EQUAL ? order >= 0 : order <= 0);
            }
            if (!ok) return false;
        }
        return true;
    }

    private static Integer compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return null;
    }
}
