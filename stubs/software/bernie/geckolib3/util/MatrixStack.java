// Stand-in for GeckoLib's MatrixStack: holds no transforms here.
package software.bernie.geckolib3.util;

public class MatrixStack {
}
