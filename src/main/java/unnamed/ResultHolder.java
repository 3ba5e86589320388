package unnamed;

public interface ResultHolder<V> extends BaseHolder<q61> {
}
