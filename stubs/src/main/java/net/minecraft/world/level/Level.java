// Stand-in for Minecraft's Level: the world type that item callbacks take; ServerLevel is the one here.
package net.minecraft.world.level;

public abstract class Level {
}
