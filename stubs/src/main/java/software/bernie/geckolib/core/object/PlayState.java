// Stand-in for GeckoLib 4's PlayState: keep playing or stop.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
