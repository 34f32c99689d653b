/*
 * GeckoLib model for the megalodon. The defaulted base class derives its geometry, texture and
 * animation locations from the id extinctanimals:megalodon.
 */
package com.elneria.extinctanimals.client.entity;

import com.geckolib.model.DefaultedEntityGeoModel;
import com.elneria.extinctanimals.entity.MegalodonEntity;

import net.minecraft.resources.Identifier;

public class MegalodonModel extends DefaultedEntityGeoModel<MegalodonEntity> {
    public MegalodonModel() {
        super(Identifier.parse("extinctanimals:megalodon"));
    }
}
