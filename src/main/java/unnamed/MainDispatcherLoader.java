/*
 * Picks the main coroutine dispatcher once, when the class initialises: it discovers every
 * MainDispatcherFactory, keeps the one with the highest load priority and has tryCreateDispatcher
 * build the dispatcher from it. Finding no factory, or any Throwable along the way, yields a
 * MissingMainDispatcher instead of an exception, so loading this class does not fail for that
 * reason.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.FastServiceLoader;
import kotlinx.coroutines.internal.MainDispatchersKt;
import kotlinx.coroutines.internal.SystemPropsKt;

public final class MainDispatcherLoader {
    public static final MainDispatcherLoader instance = new MainDispatcherLoader();
    /**
     * Read from the system property kotlinx.coroutines.fast.service.loader, defaulting to true; it
     * is declared before mainDispatcher so it is already set when the static initialiser calls
     * loadMainDispatcher.
     */
    private static final boolean FAST_SERVICE_LOADER_ENABLED = SystemPropsKt.systemProp("kotlinx.coroutines.fast.service.loader", true);

    public static final MainCoroutineDispatcher mainDispatcher = instance.loadMainDispatcher();

    public final MainCoroutineDispatcher loadMainDispatcher() {
        try {
            List<MainDispatcherFactory> factories;
            if (FAST_SERVICE_LOADER_ENABLED) {
                factories = FastServiceLoader.INSTANCE.loadMainDispatcherFactory$kotlinx_coroutines_core();
            } else {
                // Fallback path: the standard ServiceLoader, using the factory interface's own
                // class loader, drained into a list.
                factories = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));
            }
            MainDispatcherFactory mainDispatcherFactory = null;
            Iterator it2 = factories.iterator();
            if (!it2.hasNext()) {
                mainDispatcherFactory = null;
            } else {
                Object obj = it2.next();
                // A single factory is taken without reading its priority.
                if (!it2.hasNext()) {
                    mainDispatcherFactory = (MainDispatcherFactory) obj;
                } else {
                    int maxPriority = ((MainDispatcherFactory) obj).getLoadPriority();
                    do {
                        Object obj2 = it2.next();
                        int currentPriority = ((MainDispatcherFactory) obj2).getLoadPriority();
                        // The strict comparison keeps the earliest of equal priorities: with
                        // priorities 1, 3, 3 the second factory wins.
                        if (maxPriority < currentPriority) {
                            obj = obj2;
                            maxPriority = currentPriority;
                        }
                    } while (it2.hasNext());
                    mainDispatcherFactory = (MainDispatcherFactory) obj;
                }
            }
            MainDispatcherFactory factory = mainDispatcherFactory;
            // An empty list gives a MissingMainDispatcher with no cause. A chosen factory goes to
            // tryCreateDispatcher along with the full list.
            return factory == null ? new MissingMainDispatcher(null) : MainDispatchersKt.tryCreateDispatcher(factory, factories);

        } catch (Throwable t) {
            // Any Throwable from discovery or from getLoadPriority is passed to MissingMainDispatcher
            // instead of propagating.
            return new MissingMainDispatcher(t);
        }
    }
}
