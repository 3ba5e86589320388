package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ListFactory {

    public static final <T> List<T> listOf(T... values) {
        Intrinsics.checkNotNullParameter(values, "values");
        // On Android a default-sized ArrayList is returned. Elsewhere an ArrayList sized exactly to values
        // is returned.
        if (Platform2.current.isAndroid()) {
            ArrayList<T> compactList = new ArrayList<>();
            CollectionsKt.addAll(compactList, values);
            return compactList;
        }
        ArrayList<T> arrayList = new ArrayList<>(values.length);
        for (T t : values) {
            arrayList.add(t);
        }
        return arrayList;
    }
}
