package unnamed;

/**
 * The platform the code runs on: Android when the VM is Dalvik/ART.
 */
public final class Platform2 {
    public static final Platform2 current = new Platform2();

    public boolean isAndroid() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }
}
