// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f())); }

    public void m_85836_() { stack.push(new Pose(new Matrix4f(stack.peek().pose))); }
    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("popPose on an empty PoseStack");
        stack.pop();
    }
    public void m_252880_(float x, float y, float z) { stack.peek().pose.translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { stack.peek().pose.scale(x, y, z); }
    public void m_252781_(Quaternionf rotation) { stack.peek().pose.rotate(rotation); }
    public Pose m_85850_() { return stack.peek(); }
    /** Stand-in: number of pushed poses (0 when only the base pose is there). */
    public int depth() { return stack.size() - 1; }

    public static final class Pose {
        private final Matrix4f pose;
        Pose(Matrix4f pose) { this.pose = pose; }
        public Matrix4f m_252922_() { return pose; }
    }
}
