/*
 * GeckoLib model for the mammoth. The defaulted base class derives its geometry, texture and
 * animation locations from the id extinctanimals:mammoth.
 */
package com.elneria.extinctanimals.client.entity;

import com.geckolib.model.DefaultedEntityGeoModel;
import com.elneria.extinctanimals.entity.MammothEntity;

import net.minecraft.resources.Identifier;

public class MammothModel extends DefaultedEntityGeoModel<MammothEntity> {
    public MammothModel() {
        super(Identifier.parse("extinctanimals:mammoth"));
    }
}
