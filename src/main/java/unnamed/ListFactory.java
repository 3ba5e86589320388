package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListFactory {

    public static final <T> List<T> listOf(T... values) {
        j50.d(values, "values");
        // On Android a CompatArrayList is returned. Elsewhere an ArrayList sized exactly to values
        // is returned.
        if (Platform2.current.isAndroid()) {
            CompatArrayList compactList = new CompatArrayList();
            CollectionHelper.addAll(compactList, values);
            return compactList;
        }
        ArrayList<T> arrayList = new ArrayList<>(values.length);
        for (T t : values) {
            arrayList.add(t);
        }
        return arrayList;
    }
}
