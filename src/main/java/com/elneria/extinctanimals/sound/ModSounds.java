/*
 * Creates and registers the mod's sound events when the class is first initialized. Each constant
 * calls register, which builds an id in the extinctanimals namespace and registers a fixed-range
 * event under it, returning the registered object.
 */
package com.elneria.extinctanimals.sound;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

public class ModSounds {
  public static final SoundEvent MAMMOTH_AMBIENT =
      register("mammoth_ambient");
  public static final SoundEvent MAMMOTH_DEATH =
      register("mammoth_death");
  public static final SoundEvent MAMMOTH_GROWL =
      register("mammoth_growl");
  public static final SoundEvent MAMMOTH_HIT =
      register("mammoth_hit");
  public static final SoundEvent MAMMOTH_TRUMPET =
      register("mammoth_trumpet");
  public static final SoundEvent MEGALODON_AMBIENT =
      register("megalodon_ambient");
  public static final SoundEvent MEGALODON_ANGRY =
      register("megalodon_angry");
  public static final SoundEvent MEGALODON_HURT =
      register("megalodon_hurt");
  public static final SoundEvent MEGALODON_DEATH =
      register("megalodon_death");

  public static final SoundEvent DODO_AMBIENCE =
    register("dodo_ambience");
  public static final SoundEvent DODO_AMBIENT =
    register("dodo_ambient");
  public static final SoundEvent DODO_HURT =
    register("dodo_hurt");
  public static final SoundEvent DODO_DEATH =
    register("dodo_death");

  private static SoundEvent register(String name) {
    // The name is appended to the namespace and then parsed, so it must be a valid identifier
    // path.
    Identifier id = Identifier.parse("extinctanimals:" + name);
    ResourceKey<SoundEvent> key = ResourceKey.create(Registries.SOUND_EVENT, id);
    return Registry.register(
      BuiltInRegistries.SOUND_EVENT, key, SoundEvent.createFixedRangeEvent(id, 64.0f)
    );
  }

  /**
   * Calling this empty method forces class initialization, which runs every static field's
   * registration above in declaration order.
   */
  public static void registerModSounds() {}
}
