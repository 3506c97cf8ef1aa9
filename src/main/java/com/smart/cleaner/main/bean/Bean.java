package com.smart.cleaner.main.bean;

import java.io.Serializable;

/**
 * Base of the plain data rows read from the databases and the cloud; serializable so rows can be
 * passed in intents and bundles.
 */
public class Bean implements Serializable {
}
