/*
 * Keeps a directed dependency graph in which each node maps to the list of nodes it depends on,
 * and orders it so that every dependency comes before its dependents. Nodes must be added with
 * addNode before addEdge links them. Edge lists are created on the first edge and come from, and
 * go back to, a small pool of reusable lists. topologicalSort runs a depth-first visit from every
 * node and reuses the sorted and visited fields across calls.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class Graph<T> {

    /**
     * Holds at most ten spare edge lists; clear puts lists back here and obtainList takes them
     * out.
     */
    public final Pools.Pool<ArrayList<T>> pool = new Pools.SimplePool<>(10);
    public final SimpleArrayMap<T, ArrayList<T>> adjacency = new SimpleArrayMap<>();
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    public void addEdge(T node, T dependency) {

        if (!adjacency.containsKey(node) || !adjacency.containsKey(dependency))
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");

        ArrayList<T> edges = adjacency.get(node);
        if (edges == null) adjacency.put(node, edges = obtainList());

        edges.add(dependency);
    }

    public void addNode(T node) {
        // A node without dependencies maps to null rather than to an empty list, so readers of
        // adjacency, and callers of getSuccessors, must handle null.
        if (!adjacency.containsKey(node)) adjacency.put(node, null);
    }

    public void clear() {
        for (int i = 0, n = adjacency.size(); i < n; ++i) {
            final ArrayList<T> value = adjacency.valueAt(i);
            if (value != null) recycleList(value);
        }
        adjacency.clear();
    }

    /**
     * visited holds only the nodes on the current recursion path, since each is removed on return,
     * so meeting one again means a cycle; finished nodes are found in sorted instead. Nodes are
     * appended after their dependencies, so with an edge from A to B, visiting A yields [B, A].
     */
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visited) {
        if (sorted.contains(node)) return;
        if (visited.contains(node)) throw new RuntimeException("This graph contains cyclic dependencies");
        visited.add(node);
        final ArrayList<T> edges = this.adjacency.get(node);
        if (edges != null) {
            for (int i = 0, n = edges.size(); i < n; ++i)
                visit(edges.get(i), sorted, visited);
        }
        visited.remove(node);
        sorted.add(node);
    }

    public final ArrayList<T> obtainList() {
        final ArrayList<T> list = this.pool.acquire();
        return list == null ? new ArrayList<T>() : list;
    }

    public List<T> getDependents(T node) {
        ArrayList<T> dependents = null;
        for (int i = 0, n = adjacency.size(); i < n; ++i) {
            final ArrayList<T> dependencies = adjacency.valueAt(i);
            if (dependencies != null && dependencies.contains(node)) {
                if (dependents == null) dependents = new ArrayList<>();
                dependents.add(adjacency.keyAt(i));
            }
        }
        return dependents;
    }

    /**
     * Sorts this graph using a simple Depth-First algorithm.
     */
    public ArrayList<T> topologicalSort() {
        sorted.clear();

        visited.clear();

        for (int i = 0, l = adjacency.size(); i < l; i++)
            visit(adjacency.keyAt(i), sorted, visited);

        // The same list object is returned by every call and is cleared by the next one.
        return sorted;
    }

    public boolean hasIncomingEdge(T node) {
        for (int i = 0, n = adjacency.size(); i < n; ++i) {
            final ArrayList<T> list = adjacency.valueAt(i);
            if (list != null && list.contains(node)) return true;
        }
        return false;
    }


    public final void recycleList(ArrayList<T> list) {
        list.clear();
        this.pool.release(list);
    }

    public boolean containsNode(T node) {
        return adjacency.containsKey(node);
    }

    public List getSuccessors(T node) {
        return adjacency.get(node);
    }
}
