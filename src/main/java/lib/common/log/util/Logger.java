package lib.common.log.util;

import com.smart.applock.utils.Logger2;

/** The logger under its other name: the same calls, made by Logger2. */
public class Logger extends Logger2 {
}
