/*
 * Activity base that sends key events through KeyEventDispatcher so that listeners registered
 * before the view hierarchy get the first chance to handle them. It also exposes its own
 * LifecycleRegistry as its lifecycle: onCreate injects a ReportFragment, and onSaveInstanceState
 * moves the registry to CREATED.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.collection.SimpleArrayMap;
import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public class HostActivity extends Activity implements LifecycleProvider, KeyEventDispatcher.Component {
    /**
     * Listeners on the decor view that run before the hierarchy may consume the event first.
     * Otherwise KeyEventDispatcher handles it and calls back superDispatchKeyEvent for the
     * platform's default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) {
            return true;
        }

        return KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, keyEvent);
    }

    /**
     * KeyEventDispatcher calls this to reach Activity's own dispatch. Calling dispatchKeyEvent
     * here instead would loop back into the override above.
     */
    @Override
    public boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();

        if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) {
            return true;
        }

        // Shortcut events skip KeyEventDispatcher and go straight to the platform once no listener
        // that runs before the hierarchy has consumed them.
        return super.dispatchKeyShortcutEvent(keyEvent);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Attaches the ReportFragment, which reports this activity's lifecycle events.
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Set before super, so the lifecycle already reads CREATED while state is being saved.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(bundle);
    }

    public SimpleArrayMap<Class<Object>, Object> instanceMap = new SimpleArrayMap<>();

    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
