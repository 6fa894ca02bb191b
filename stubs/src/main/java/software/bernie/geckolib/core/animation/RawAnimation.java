// Stand-in for GeckoLib 4's RawAnimation: named stages, played once or looped.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> animationStages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        animationStages.add(new Stage(animationName, false));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        animationStages.add(new Stage(animationName, true));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return animationStages;
    }

    /**
     * A boolean replaces GeckoLib's loop type, so only play-once and loop exist.
     */
    public record Stage(String animationName, boolean loops) {
    }
}
