/*
 * Holds an Activity weakly, so keeping this reference does not keep the activity alive.
 */
package app.ref;

import android.app.Activity;

public class ActivityRef extends WeakHolder<Activity> {

    public ActivityRef(Activity activity) {
        super(activity);
    }

}
