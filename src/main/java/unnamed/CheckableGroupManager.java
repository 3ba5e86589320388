package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A helper class which manages checkable views.
 * Each checkable view will be registered and managed here.
 * Single selection feature is also implemented
 */
public class CheckableGroupManager<T extends CheckableItem<T>> {

    public final Map<Integer, T> idToView = new HashMap<Integer, T>();

    public final Set<Integer> checkedIds = new HashSet<Integer>();

    public boolean singleSelection;

    public OnCheckedListener changeListener;

    public boolean checkAllowed;

    /**
     * Registration of each checkable item is done here
     * And also register check change listener for each item here.
     */
    public void register(T view) {
        idToView.put(view.getId(), view);
        //Just in case some of these were checked
        if (view.isChecked()) {
            addChecked(view);
        }
        view.setInternalOnCheckedChangeListener(new CheckableItem.CheckedChangeListener<T>() {
            @Override
            public void onCheckedChanged(T item, boolean isChecked) {
                boolean valuesChanged = false;
                if (isChecked) {
                    if (addChecked(item)) {
                        valuesChanged = true;
                    }
                } else {
                    if (uncheck(item, checkAllowed)) {
                        valuesChanged = true;
                    }
                }
                if (valuesChanged) {
                    notifyListener();
                }
            }
        });
    }

    /**
     * Set an item as checked by ID.
     */
    public void checkById(int id) {
        T view = idToView.get(id);
        if (view == null) {
            return;
        }
        if (addChecked(view)) {
            notifyListener();
        }
    }

    /**
     * While updating, checked items are updated here
     * It checks whether an item is in the set.
     * If it is single selection mode, then un check the first id
     * And after that add the new one. the add() method
     * will return true if it is successful.
     */
    public final boolean addChecked(CheckableItem<T> view) {
        int checkedId = view.getId();
        if (checkedIds.contains(checkedId)) {
            return false;
        }
        CheckableItem<T> toUncheck = idToView.get(getFirstCheckedId());
        if (toUncheck != null) {
            uncheck(toUncheck, false);
        }
        boolean valuesChanged = checkedIds.add(checkedId);
        if (!view.isChecked()) {
            view.setChecked(true);
        }
        return valuesChanged;
    }

    /**
     * Unchecks all registered items and notifies the listener
     * if anything was checked before.
     */
    public void clearChecked() {
        // Remember whether anything was checked before unchecking.
        boolean valuesChanged = !checkedIds.isEmpty();
        for (T checkable : idToView.values()) {
            uncheck(checkable, false);
        }
        if (valuesChanged) {
            notifyListener();
        }
    }

    /**
     * Based upon the checked IDs, it returns list of all checked IDs
     */
    public List<Integer> findCheckedChildIds(final ViewGroup group) {
        Set<Integer> checkedViewsId = getCheckedIds();
        List<Integer> checkedIds = new ArrayList<Integer>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CheckableItem) {
                int childId = ((View) child).getId();
                if (checkedViewsId.contains(childId)) {
                    checkedIds.add(((View) child).getId());
                }
            }
        }
        return checkedIds;
    }

    public final void notifyListener() {
        OnCheckedListener listener = changeListener;
        if (listener != null) {
            listener.onCheckedChanged(getCheckedIds());
        }
    }

    /**
     * Clears the internal listener and removes the item from the id to view map
     * and from the checked ids
     */
    public void unregister(T view) {
        view.setInternalOnCheckedChangeListener(null);
        idToView.remove(view.getId());
        checkedIds.remove(view.getId());
    }

    /**
     * If the single selection is enabled , then clear the checked ids
     */
    public void setSingleSelection(boolean single) {
        if (singleSelection != single) {
            singleSelection = single;
            clearChecked();
        }
    }

    /**
     * Unchecks an item; with lockLastCheckedItem set, the last checked item stays checked.
     */
    public final boolean uncheck(CheckableItem<T> view, boolean lockLastCheckedItem) {
        int checkedId = view.getId();
        if (!checkedIds.contains(checkedId)) {
            return false;
        }
        if (lockLastCheckedItem && (checkedIds.size() == 1) && checkedIds.contains(checkedId)) {
            view.setChecked(true);
            return false;
        }
        boolean valuesChanged = checkedIds.remove(checkedId);
        if (view.isChecked()) {
            view.setChecked(false);
        }
        return valuesChanged;
    }

    public Set<Integer> getCheckedIds() {
        // Returning a copy
        return new HashSet<Integer>(checkedIds);
    }

    public int getFirstCheckedId() {
        if (isSingleSelection() && !checkedIds.isEmpty()) {
            return checkedIds.iterator().next();
        }
        return -1;
    }

    public boolean isSingleSelection() {
        return singleSelection;
    }

    public void setListener(OnCheckedListener listener) {
        changeListener = listener;
    }

    public void setCheckAllowedFlag(boolean flag) {
        checkAllowed = flag;
    }

    /**
     * Listener when checked item is changes or added
     */
    public interface OnCheckedListener {
        void onCheckedChanged(Set<Integer> ids);
    }

}
