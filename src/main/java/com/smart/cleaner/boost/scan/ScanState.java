/*
 * Holds a level and integer-keyed extras for a run; obtain delegates creation to
 * BoostExperimentConfig.createForcedConfig(1).
 */
package com.smart.cleaner.boost.scan;

import com.smart.cleaner.boost.core.BoostExperimentConfig;

import java.util.Map;

/**
 * 管理器运行期信息和中间结果对象
 */
public class ScanState {
	public int level = 0;

	public Map<Integer, Object> extras = new androidx.collection.ArrayMap<Integer, Object>();

	public static ScanState obtain() {
		return BoostExperimentConfig.createForcedConfig(1);
	}
}
