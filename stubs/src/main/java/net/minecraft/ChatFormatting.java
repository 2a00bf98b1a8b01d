// Stand-in for Minecraft's ChatFormatting: the chat styles that the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN, GOLD, RED, BOLD
}
