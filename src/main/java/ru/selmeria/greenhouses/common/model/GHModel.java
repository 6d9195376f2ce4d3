/*
 * Gives the animated model renderer one fixed model, texture and animation file under the
 * greenhouses namespace, the same for every animatable passed in.
 */
package ru.selmeria.greenhouses.common.model;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GHModel<T extends IAnimatable> extends AnimatedGeoModel<T> {
    private static final ResourceLocation MODEL = new ResourceLocation("greenhouses", "models/greenhouses.json");
    private static final ResourceLocation ANIMATION = new ResourceLocation("greenhouses", "animations/empty.animation.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("greenhouses", "textures/model/greenhouses.png");

    @Override
    public ResourceLocation getModelLocation(T t) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureLocation(T t) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationFileLocation(T t) {
        return ANIMATION;
    }
}
