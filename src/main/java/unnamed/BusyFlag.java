package unnamed;

public final class BusyFlag {
   public static volatile boolean locked;
   public static final BusyFlag instance = new BusyFlag();

   // Spins until the flag is released, then takes it.
   public final synchronized void acquire() {
      // Only one thread spins at a time because the method is synchronized; release is not, so it
      // can clear the flag during the wait.
      while(locked) {
      }

      locked = true;
   }

   public final boolean isLocked() {
      return locked;
   }

   public final void release() {
      locked = false;
   }
}
