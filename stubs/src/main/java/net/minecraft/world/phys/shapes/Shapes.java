// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    public static VoxelShape m_83144_() { return BLOCK; }
    public static VoxelShape m_83040_() { return EMPTY; }

    /** box: coordinates in block units (0..1). */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return m_83064_(new AABB(x1, y1, z1, x2, y2, z2));
    }
    /** create */
    public static VoxelShape m_83064_(AABB box) {
        return box.f_82288_ == box.f_82291_ || box.f_82289_ == box.f_82292_ || box.f_82290_ == box.f_82293_ ? EMPTY : new VoxelShape(List.of(box));
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        // The game's version merges the shapes into one voxel shape. This one only joins the box
        // lists, so overlapping boxes stay as given.
        List<AABB> boxes = new ArrayList<>(first.m_83299_());
        for (VoxelShape s : others) boxes.addAll(s.m_83299_());
        return new VoxelShape(boxes);
    }

}
