// Stand-in for androidx.databinding.ViewDataBinding from the data-binding runtime, which no
// registry serves here. Only the members the app's generated binding classes call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {

    /** Describes included layouts. The app's bindings have none and pass null. */
    public static class IncludedLayouts {
    }

    private final View root;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FieldObserver[] fieldObservers;
    private boolean rebindScheduled;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.fieldObservers = new FieldObserver[localFieldCount];
    }

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public View getRoot() {
        return root;
    }

    /** Marks root as this binding's by making the binding its tag (the bindings cleared it). */
    protected void setRootTag(View root) {
        root.setTag(this);
    }

    /** Runs one executePendingBindings on the main thread soon; repeated requests share it. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindScheduled) {
                return;
            }
            rebindScheduled = true;
        }
        mainHandler.post(() -> {
            synchronized (this) {
                rebindScheduled = false;
            }
            executePendingBindings();
        });
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Nothing in this stand-in registers property callbacks, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * Observes liveData for local field localFieldId, dropping any other LiveData observed for it.
     * Null only unregisters. Returns true when the registration changed. Main thread only.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        FieldObserver old = fieldObservers[localFieldId];
        if (old != null && old.liveData == liveData) {
            return false;
        }
        if (old != null) {
            old.liveData.removeObserver(old);
            fieldObservers[localFieldId] = null;
        }
        if (liveData == null) {
            return old != null;
        }
        FieldObserver observer = new FieldObserver(localFieldId, liveData);
        fieldObservers[localFieldId] = observer;
        liveData.observeForever(observer);
        return true;
    }

    protected static ViewDataBinding bind(DataBindingComponent bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    /**
     * Finds the bound views under root (root included): a "layout..._<n>" tag gives slot n, a
     * "binding_<n>" tag slot n, and an untagged view listed in viewsWithIds the slot listed there.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int slot = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith("layout")) {
                slot = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            } else if (text.startsWith("binding_")) {
                slot = Integer.parseInt(text.substring("binding_".length()));
            }
        } else if (tag == null && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Passes changes of one observed LiveData to onFieldChange, rebinding when it asks. */
    private class FieldObserver implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> liveData;

        FieldObserver(int localFieldId, LiveData<?> liveData) {
            this.localFieldId = localFieldId;
            this.liveData = liveData;
        }

        @Override
        public void onChanged(Object value) {
            if (onFieldChange(localFieldId, liveData, 0)) {
                requestRebind();
            }
        }
    }
}
