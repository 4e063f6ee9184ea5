// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;

/** Nothing is drawn in the stand-in, so the pose operations change nothing. */
public class PoseStack {
    public void m_85836_() { }
    public void m_85849_() { }
    public void m_252880_(float x, float y, float z) { }
    public void m_85841_(float x, float y, float z) { }
    public void m_252781_(Quaternionf rotation) { }
}
