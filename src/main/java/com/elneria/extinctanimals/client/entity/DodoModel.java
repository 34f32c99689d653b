/*
 * GeckoLib model for the dodo. The defaulted base class derives its geometry, texture and
 * animation locations from the id extinctanimals:dodo.
 */
package com.elneria.extinctanimals.client.entity;

import com.geckolib.model.DefaultedEntityGeoModel;
import com.elneria.extinctanimals.entity.DodoEntity;

import net.minecraft.resources.Identifier;

public class DodoModel extends DefaultedEntityGeoModel<DodoEntity> {
    public DodoModel() {
        super(Identifier.parse("extinctanimals:dodo"));
    }
}
