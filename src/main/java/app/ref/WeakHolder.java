/*
 * Keeps an object through a WeakReference so it can still be collected; getReferent returns null
 * once it has been.
 */
package app.ref;

import java.lang.ref.WeakReference;

public class WeakHolder<T> {

    private WeakReference<T> ref;

    public WeakHolder(T referent) {
        ref = new WeakReference<>(referent);
    }

    public T getReferent() {
        return ref.get();
    }

    public void setReferent(T referent) {
        ref = new WeakReference<>(referent);
    }

    /**
     * False when either side is null, otherwise equals decides.
     */
    public boolean refersTo(Object other) {
        T referent = getReferent();
        return referent != null && other != null && referent.equals(other);
    }

    public boolean isCleared() {
        return getReferent() == null;
    }
}
