package ext.common.util.anim;

import java.util.Random;

/** Random numbers for animations: rates, positions, steps and start delays. */
public final class AnimUtils {

    private static final Random RANDOM = new Random();

    private AnimUtils() {
    }

    /** A rate in [0, 1). */
    public static double nextRate() {
        return RANDOM.nextDouble();
    }

    /** An int in [min, max); min when the range is empty. */
    public static int randomInt(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min);
    }

    /** An int in [min, max], both ends included. */
    public static int randomBetween(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** A start delay in [0, maxDelay] ms, so animations started together fall out of step. */
    public static long getDelay(long maxDelay) {
        if (maxDelay <= 0) {
            return 0;
        }
        return (long) (RANDOM.nextDouble() * (maxDelay + 1));
    }
}
