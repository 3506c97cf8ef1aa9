package com.smart.cleaner.boost.task.clean;

import com.smart.cleaner.batterysaver.CleanResult;

import java.util.HashMap;
import java.util.Map;

/**
 * What a CleanRunner stops: the results (CleanResult) and extras (CleanItems) stored under the
 * request type. type and level are the same value under two names; results and resultMap are the
 * same map.
 */
public class CleanRequest {
    /** 1 phone boost, 2 CPU cooler, 4 battery saver. */
    public int type;
    public int level;
    public final Map<Integer, CleanResult> results = new HashMap<Integer, CleanResult>();
    public final Map<Integer, CleanResult> resultMap = results;
    public final Map<Integer, Object> extras = new HashMap<Integer, Object>();

    public int getType() {
        return type != 0 ? type : level;
    }
}
