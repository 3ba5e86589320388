/*
 * Checks a checkable-group manager, a dependency graph's topological sort and a map helper by
 * their visible results. Item is a minimal CheckableItem. Its setChecked does nothing when the
 * state is unchanged; otherwise it notifies the listener set through
 * setInternalOnCheckedChangeListener, the only way a change is reported.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/** Rules of the copied material/androidx helpers that their callers rely on. */
public class LibraryCopiesTest {

    static class Item implements CheckableItem<Item> {
        final int id;
        boolean checked;
        CheckedChangeListener<Item> listener;

        Item(int id) {
            this.id = id;
        }

        public void setInternalOnCheckedChangeListener(CheckedChangeListener<Item> listener) {
            this.listener = listener;
        }

        public int getId() {
            return id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            // Returning early on an unchanged state keeps the listener from being told of a change
            // that did not happen.
            if (this.checked == checked) return;
            this.checked = checked;
            if (listener != null) listener.onCheckedChanged(this, checked);
        }

        public void toggle() {
            setChecked(!checked);
        }
    }

    @Test
    public void singleSelectionUnchecksThePreviousItem() {
        // With single selection, checking the second item unchecks the first. The checked ids and
        // the last reported set are then both {2}.
        CheckableGroupManager<Item> group = new CheckableGroupManager<>();
        final List<Set<Integer>> reported = new ArrayList<>();
        group.setListener(reported::add);
        group.setSingleSelection(true);
        Item first = new Item(1), second = new Item(2);
        group.register(first);
        group.register(second);

        first.setChecked(true);
        second.setChecked(true);

        assertFalse(first.isChecked());
        assertEquals(Collections.singleton(2), group.getCheckedIds());
        assertEquals(Collections.singleton(2), reported.get(reported.size() - 1));
    }

    @Test
    public void graphSortsDependenciesFirstAndRejectsCycles() {
        // An edge from A to B puts B first in the sort. Adding an edge from B to A closes a cycle,
        // and the sort must then throw.
        Graph<String> graph = new Graph<>();
        graph.addNode("A");
        graph.addNode("B");
        graph.addEdge("A", "B");
        assertEquals(Arrays.asList("B", "A"), graph.topologicalSort());

        graph.addEdge("B", "A");
        assertThrows(RuntimeException.class, graph::topologicalSort);
    }

    @Test
    public void retainAllKeysReportsWhetherTheMapShrank() {
        // retainAllKeys returns true only when it removed keys. Dropping b returns true, and the
        // same call again returns false.
        Map<String, Integer> map = new HashMap<>();
        map.put("a", 1);
        map.put("b", 2);
        assertTrue(MapCollections.retainAllKeys(map, Collections.singleton("a")));
        assertEquals(Collections.singleton("a"), map.keySet());
        assertFalse(MapCollections.retainAllKeys(map, Collections.singleton("a")));
    }
}
