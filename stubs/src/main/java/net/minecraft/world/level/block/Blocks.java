// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks the mod and its tests use.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60955_());
    public static final Block f_50058_ = tagged(new GlassBlock(Properties.m_284310_().m_60955_()), true);
    public static final Block f_50080_ = new Block(Properties.m_284310_());
    public static final Block f_50081_ = new Block(Properties.m_284310_().m_60955_());
    public static final Block f_50082_ = new Block(Properties.m_284310_().m_60955_());
    public static final Block f_50185_ = new Block(Properties.m_284310_().m_60955_());
    public static final Block f_50440_ = new Block(Properties.m_284310_());
    public static final Block f_50493_ = new Block(Properties.m_284310_());
    public static final Block f_50723_ = new Block(Properties.m_284310_());
    public static final Block f_50752_ = new Block(Properties.m_284310_());
    public static final Block f_152498_ = tagged(new Block(Properties.m_284310_().m_60955_()), true);
    public static final Block BARREL = new BarrelBlock(Properties.m_284310_());
    public static final Block OAK_DOOR = new DoorBlock(Properties.m_284310_().m_60955_());
    public static final Block RED_BED = tagged(new BedBlock(Properties.m_284310_().m_60955_()), false);

    // Glass kinds are impermeable; beds are beds.
    private static Block tagged(Block block, boolean impermeable) {
        block.tags = Set.of(impermeable ? BlockTags.f_13049_ : BlockTags.f_13038_);
        return block;
    }
}
