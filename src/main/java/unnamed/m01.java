package unnamed;

/**
 * The output a Transport exposes; nothing of it is called.
 */
public interface m01 {
}
