// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/** A shape as a list of boxes in block-local coordinates (0..1). */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    /** toAabbs */
    public List<AABB> m_83299_() { return boxes; }

    /** Stand-in: whether the shape fills the whole block. */
    public boolean isFullBlock() { return !boxes.isEmpty() && coversUnitCube(); }

    /** Stand-in: whether the shape covers the whole given side of the block (what a sturdy face needs). */
    public boolean isFullFace(Direction side) { return faceShape(side).isFullBlock(); }

    /** The boxes touching that side, stretched across the block along that axis. */
    private VoxelShape faceShape(Direction side) {
        List<AABB> face = new ArrayList<>();
        for (AABB b : boxes) {
            switch (side) {
                case DOWN -> { if (b.f_82289_ <= 0) face.add(new AABB(b.f_82288_, 0, b.f_82290_, b.f_82291_, 1, b.f_82293_)); }
                case UP -> { if (b.f_82292_ >= 1) face.add(new AABB(b.f_82288_, 0, b.f_82290_, b.f_82291_, 1, b.f_82293_)); }
                case NORTH -> { if (b.f_82290_ <= 0) face.add(new AABB(b.f_82288_, b.f_82289_, 0, b.f_82291_, b.f_82292_, 1)); }
                case SOUTH -> { if (b.f_82293_ >= 1) face.add(new AABB(b.f_82288_, b.f_82289_, 0, b.f_82291_, b.f_82292_, 1)); }
                case WEST -> { if (b.f_82288_ <= 0) face.add(new AABB(0, b.f_82289_, b.f_82290_, 1, b.f_82292_, b.f_82293_)); }
                case EAST -> { if (b.f_82291_ >= 1) face.add(new AABB(0, b.f_82289_, b.f_82290_, 1, b.f_82292_, b.f_82293_)); }
            }
        }
        return new VoxelShape(face);
    }

    private boolean coversUnitCube() {
        TreeSet<Double> xs = cuts(0), ys = cuts(1), zs = cuts(2);
        Double[] x = xs.toArray(new Double[0]), y = ys.toArray(new Double[0]), z = zs.toArray(new Double[0]);
        for (int i = 0; i + 1 < x.length; i++)
            for (int j = 0; j + 1 < y.length; j++)
                for (int k = 0; k + 1 < z.length; k++) {
                    double cx = (x[i] + x[i + 1]) / 2, cy = (y[j] + y[j + 1]) / 2, cz = (z[k] + z[k + 1]) / 2;
                    if (boxes.stream().noneMatch(b -> b.m_82393_(cx, cy, cz))) return false;
                }
        return true;
    }

    private TreeSet<Double> cuts(int axis) {
        TreeSet<Double> s = new TreeSet<>(List.of(0.0, 1.0));
        for (AABB b : boxes) {
            double lo = axis == 0 ? b.f_82288_ : axis == 1 ? b.f_82289_ : b.f_82290_;
            double hi = axis == 0 ? b.f_82291_ : axis == 1 ? b.f_82292_ : b.f_82293_;
            if (lo > 0 && lo < 1) s.add(lo);
            if (hi > 0 && hi < 1) s.add(hi);
        }
        return s;
    }
}
