package unnamed;

public interface ListenerHost extends f60 {

    /**
     * Gives this host an sk0 callback. The host is also an f60.
     */
    void setListener(sk0 callback);
}
