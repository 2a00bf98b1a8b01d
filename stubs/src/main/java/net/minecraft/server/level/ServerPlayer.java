// Stand-in for Minecraft's ServerPlayer: keeps each chat line and sound that reaches the player,
// and hands it to the server to print.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final String name;
    /** Lines as printed: "T NAME chat [STYLES] TEXT" and "T NAME sound ID VOLUME PITCH". */
    public final List<String> heard = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() { return name; }

    @Override
    public void sendSystemMessage(Component message) { hear("chat " + message); }

    /** A sound that only this player hears. */
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        hear("sound " + sound.location() + " " + volume + " " + pitch);
    }

    private void hear(String what) {
        String line = server.overworld().getGameTime() + " " + name + " " + what;
        heard.add(line);
        MinecraftServer.OUT.println(line);
    }
}
