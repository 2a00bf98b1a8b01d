// Stand-in for NeoForge's BlockCapability: what a block entity offers, asked for with a context C.
package net.neoforged.neoforge.capabilities;

import java.util.function.Function;

import net.minecraft.world.level.block.entity.BlockEntity;

public record BlockCapability<T, C>(Function<BlockEntity, T> provider) {
}
