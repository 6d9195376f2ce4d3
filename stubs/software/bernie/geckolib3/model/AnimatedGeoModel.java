// Stand-in for GeckoLib's AnimatedGeoModel: where a model, its texture and its animations lie.
package software.bernie.geckolib3.model;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;

public abstract class AnimatedGeoModel<T extends IAnimatable> {
    public abstract ResourceLocation getModelLocation(T animatable);

    public abstract ResourceLocation getTextureLocation(T animatable);

    public abstract ResourceLocation getAnimationFileLocation(T animatable);
}
