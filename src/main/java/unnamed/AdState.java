/*
 * Static fields shared across the whole process, reached without any instance.
 */
package unnamed;

/**
 * The rewarded ad that the last load gave, with the customData it was loaded for.
 */
public final class AdState {
    public static boolean initialized;
    public static RewardAd loadedAd;
    public static String loadedCustomData;
}
