/*
 * Declares a named logger that takes info and warning messages, plus a root name.
 */
package unnamed;

public interface Logger4 {
    public static final String ROOT_LOGGER_NAME = "ROOT";

    String getName();

    void info(String str);

    void warn(String str);
}
