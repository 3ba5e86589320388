package unnamed;

/**
 * Stand-in for PayU's PhonePe plugin answer to whether PhonePe can be offered (the plugin is not
 * served).
 */
public interface PhonePeAvailabilityListener {
    void onAvailability(boolean available);
}
