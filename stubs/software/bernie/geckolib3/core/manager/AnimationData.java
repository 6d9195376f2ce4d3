// Stand-in for GeckoLib's AnimationData: holds no controllers here.
package software.bernie.geckolib3.core.manager;

public class AnimationData {
}
