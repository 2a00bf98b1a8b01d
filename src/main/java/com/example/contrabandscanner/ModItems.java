/*
 * Registers the single scanner item under the "contrabandscanner" namespace through a deferred
 * register, which builds the item from its supplier only when registration runs.
 */
package com.example.contrabandscanner;

import com.example.contrabandscanner.item.ScannerItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("contrabandscanner");

    /**
     * stacksTo(1) keeps each scanner in its own slot.
     */
    public static final DeferredItem<Item> CONTRABAND_SCANNER = ITEMS.register(
            "contraband_scanner",
            () -> new ScannerItem(new Item.Properties().stacksTo(1))
    );
}
