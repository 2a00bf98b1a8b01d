// Stand-in for NeoForge's DeferredItem: an item that exists once the registration event has run.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredItem(ResourceLocation id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** Creates the item once; a later registration event keeps the same object. */
    void bind() {
        if (value != null) return;
        value = factory.get();
        Registry.register(BuiltInRegistries.ITEM, id, value);
    }

    /** Null before registration. */
    @Override
    public T get() { return value; }
}
