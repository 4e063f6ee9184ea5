// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.client.renderer;

// Nothing is drawn in the stand-in, so a buffer source only travels through render calls.
public interface MultiBufferSource {
}
