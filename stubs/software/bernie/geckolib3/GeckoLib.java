// Stand-in for GeckoLib's entry point: initialisation does nothing here.
package software.bernie.geckolib3;

public class GeckoLib {
    public static void initialize(boolean client) {
    }
}
