// Stand-in for GeckoLib: an entity model whose assets all follow from one id.
package com.geckolib.model;

import com.geckolib.animatable.GeoEntity;
import net.minecraft.resources.Identifier;

public class DefaultedEntityGeoModel<T extends GeoEntity> {
    private final Identifier assetId;

    public DefaultedEntityGeoModel(Identifier assetId) {
        this.assetId = assetId;
    }

    public Identifier getTextureResource() {
        return Identifier.fromNamespaceAndPath(assetId.getNamespace(), "textures/entity/" + assetId.getPath() + ".png");
    }
}
