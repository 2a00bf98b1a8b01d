// Stand-in for Minecraft's InteractionResultHolder: the result of a use and the stack it leaves.
package net.minecraft.world;

public record InteractionResultHolder<T>(T object) {

    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>(object);
    }
}
