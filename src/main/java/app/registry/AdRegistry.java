package app.registry;

import java.util.ArrayList;
import java.util.List;

import app.ad.listener.AdResultListener;

/**
 * Holds the listeners that the tasks notify; callers add theirs to getListeners().
 */
public class AdRegistry {
    private final List<AdResultListener> listeners = new ArrayList<>();

    public List<AdResultListener> getListeners() {
        return listeners;
    }
}
