/*
 * Weak holder for any View subtype that keeps its static type.
 */
package app.ref;

import android.view.View;

public class ViewRef<T extends View> extends WeakHolder<T> {
    public ViewRef(T view) {
        super(view);
    }
}
