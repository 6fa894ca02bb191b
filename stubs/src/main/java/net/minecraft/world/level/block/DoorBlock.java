// Stand-in for Minecraft 1.20.1's DoorBlock: the door blocks' class.
package net.minecraft.world.level.block;

public class DoorBlock extends Block {
    public DoorBlock(Properties properties) {
        super(properties);
    }
}
