/*
 * Self-typed configuration contract: configureWith copies the object's current options, lets the
 * caller's block change the copy, applies the copy back and returns the same object for chaining.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public interface Configurable<T extends Configurable<? extends T, Options>, Options extends ConfigOptions> {
    T configure(Function1<? super Options, Unit> block);

    public final static class ConfigurableHelper {
        public static <T extends Configurable<? extends T, Options>, Options extends ConfigOptions> T configureWith(Configurable<? extends T, Options> configurable, Function1<? super Options, Unit> block) {
            Intrinsics.checkNotNullParameter(configurable, "this");
            Intrinsics.checkNotNullParameter(block, "block");
            // The block works on a copy, so the live options change only through applyOptions
            // after the block returns, and a block that throws leaves them as they were.
            ConfigOptions copy = configurable.getOptions().copy();
            ((Function1) block).invoke(copy);
            ((Configurable) configurable).applyOptions(copy);
            return (T) configurable;
        }
    }

    void applyOptions(Options options);

    Options getOptions();
}
