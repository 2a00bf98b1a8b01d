// Stand-in for the game's server and its mod loader (FML), which no registry here serves. It
// registers the vanilla content that the mod's settings name, loads one @Mod class on a mod bus as
// the loader does, plays a world script and prints what reaches the players.
// Run: MinecraftServer MOD_CLASS [SCRIPT]; without SCRIPT the script is read from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.registries.RegisterEvent;

public class MinecraftServer {
    /** UTF-8 whatever the locale, as the mod's chat is Russian. */
    public static final PrintStream OUT = new PrintStream(System.out, true, StandardCharsets.UTF_8);

    private static final String[] VANILLA_SOUNDS = {
        "minecraft:block.note_block.pling", "minecraft:block.note_block.bit",
        "minecraft:block.bell.use", "minecraft:entity.experience_orb.pickup",
    };

    public final ModContainer modContainer = new ModContainer();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel level = new ServerLevel(this);

    /** Boots the server with the mod class named, as the loader constructs it. */
    public MinecraftServer(String modClass) throws ReflectiveOperationException {
        for (String id : VANILLA_SOUNDS) getOrRegister(BuiltInRegistries.SOUND_EVENT, id, SoundEvent::new);
        getOrRegister(BuiltInRegistries.BLOCK, "minecraft:chest", id -> new Block());
        Class<?> mod = Class.forName(modClass);
        if (!mod.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " carries no @Mod");
        IEventBus modBus = BusBuilder.builder().build();
        mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, modContainer);
        modBus.post(new RegisterEvent());
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(args[0]);
        BufferedReader script = args.length > 1 ? Files.newBufferedReader(Path.of(args[1]))
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        script.lines().forEach(server::run);
    }

    public ServerLevel overworld() { return level; }

    public PlayerList getPlayerList() { return playerList; }

    /** Plays one line of a world script; the commands are listed in README.md. */
    @SuppressWarnings("unchecked")
    public void run(String line) {
        String[] a = line.replaceFirst("#.*", "").trim().split("\\s+");
        switch (a[0]) {
            case "" -> { }
            case "config" -> {
                var value = (ModConfigSpec.ConfigValue<Object>) modContainer.getConfig().values.get(a[1]);
                Object def = value.getDefault();
                value.set(def instanceof Integer ? Integer.valueOf(a[2]) : def instanceof Boolean ? Boolean.valueOf(a[2]) : a[2]);
            }
            case "player" -> {
                ServerPlayer player = playerList.getPlayerByName(a[1]);
                if (player == null) {
                    player = new ServerPlayer(this, a[1]);
                    playerList.getPlayers().add(player);
                    level.entities.add(player);
                }
                player.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
            }
            case "give" -> {
                var inv = playerList.getPlayerByName(a[1]).getInventory();
                inv.setItem(a.length > 3 ? Integer.parseInt(a[3]) : inv.getFreeSlot(), stack(a[2]));
            }
            case "ender" -> {
                SimpleContainer ender = playerList.getPlayerByName(a[1]).getEnderChestInventory();
                ender.setItem(ender.getFreeSlot(), stack(a[2]));
            }
            case "block" -> level.setBlock(pos(a), getOrRegister(BuiltInRegistries.BLOCK, a[4], id -> new Block()).defaultBlockState(), null);
            case "chest" -> {
                SimpleContainer chest = new SimpleContainer(27);
                for (int i = 4; i < a.length; i++) chest.setItem(i - 4, stack(a[i]));
                level.setBlock(pos(a), BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse("minecraft:chest")).defaultBlockState(), new BlockEntity(chest));
            }
            case "drop" -> level.entities.add(new ItemEntity(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), stack(a[4])));
            case "use" -> {
                ServerPlayer player = playerList.getPlayerByName(a[1]);
                ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
                // The game refuses a use while the item is on cooldown; an empty hand uses nothing.
                if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) {
                    OUT.println(level.getGameTime() + " " + a[1] + " use refused");
                } else {
                    stack.getItem().use(level, player, InteractionHand.MAIN_HAND);
                }
            }
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) level.tick();
            }
            default -> throw new IllegalArgumentException("unknown command: " + line);
        }
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    /** An item not yet registered stands for another mod's item, and is registered on first use. */
    private static ItemStack stack(String id) {
        return new ItemStack(getOrRegister(BuiltInRegistries.ITEM, id, rl -> new Item(new Item.Properties())));
    }

    private static <T> T getOrRegister(Registry<T> registry, String id, Function<ResourceLocation, T> make) {
        ResourceLocation rl = ResourceLocation.tryParse(id);
        T value = registry.get(rl);
        return value != null ? value : Registry.register(registry, rl, make.apply(rl));
    }
}
