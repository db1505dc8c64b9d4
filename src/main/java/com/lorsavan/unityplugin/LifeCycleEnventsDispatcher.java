/*
 * Fans one activity's lifecycle callbacks and activity results out to listeners held in a single
 * shared list. One lazily created instance holds the list, and callers register through
 * getInstance().addListener. Each forwarding method walks the list in insertion order, so a
 * listener added twice is called twice, and a listener added after an event never receives it.
 */
package com.lorsavan.unityplugin;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands MyActivity's callbacks to every registered LifeCycleListener, in the order they were added.
 */
public class LifeCycleEnventsDispatcher {
    /**
     * Set on the first getInstance call and kept for the life of the process; the test base class
     * clears it through reflection so each test starts with an empty list.
     */
    private static LifeCycleEnventsDispatcher instance = null;

    public static LifeCycleEnventsDispatcher getInstance() {
        if (instance == null) {
            instance = new LifeCycleEnventsDispatcher();
        }

        return instance;
    }

    private final List<LifeCycleListener> listeners = new ArrayList<>();

    public void addListener(LifeCycleListener listener) {
        listeners.add(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifeCycleListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onStart() {
        for (LifeCycleListener listener : listeners) {
            listener.onStart();
        }
    }

    public void onResume() {
        for (LifeCycleListener listener : listeners) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (LifeCycleListener listener : listeners) {
            listener.onPause();
        }
    }

    public void onStop() {
        for (LifeCycleListener listener : listeners) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        for (LifeCycleListener listener : listeners) {
            listener.onDestroy();
        }
    }
}
