// Stand-in for GeckoLib 4's BakedGeoModel: a model with no bones.
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
}
