// Stand-in for Minecraft 1.20.1's VertexConsumer (rendering is not rebuilt): takes nothing.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
