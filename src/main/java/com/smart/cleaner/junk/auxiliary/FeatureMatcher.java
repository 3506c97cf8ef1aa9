/*
 * Decides whether a device's ROM properties satisfy a ROM's feature conditions, and provides
 * 31-based hash combiners. matchFeatures looks up each feature's key in the supplied map and
 * requires every condition to pass through matchCondition. The hash helpers stand on their own.
 */
package com.smart.cleaner.junk.auxiliary;

import com.smart.cleaner.junk.cleanauxiliary.bean.Feature;

import java.util.List;
import java.util.Map;

/**
 * 判断ROM信息是否满足特征条件
 */
public class FeatureMatcher {

    /**
     * Returns false when either side is null or empty, and for any condition name other than the
     * six handled. The ordering conditions compare case-insensitively and lexicographically, so
     * "10" counts as less than "9".
     */
    public static boolean matchCondition(String ourValue, String value, String condition){
        if(ourValue == null || ourValue.equals("")){
            return false;
        }
        if(value == null || value.equals("")){
            return false;
        }

        boolean res = false;
        switch(condition){
            case "equal":
                res = ourValue.equalsIgnoreCase(value);
                break;
            case "ne":
                res = !ourValue.equalsIgnoreCase(value);
                break;
            case "greater":
                res = ourValue.compareToIgnoreCase(value) > 0;
                break;
            case "less":
                res = ourValue.compareToIgnoreCase(value) < 0;
                break;
            case "ge":
                res = ourValue.compareToIgnoreCase(value) >= 0;
                break;
            case "le":
                res = ourValue.compareToIgnoreCase(value) <= 0;
                break;
            default:
                res = false;
        }
        return res;
    }

    /**
     * Stops at the first failing feature. A key missing from checkMap gives a null ourValue, which
     * fails. An empty feature list returns true.
     */
    public static boolean matchFeatures(Map<String,String> checkMap,List<Feature> features){
        for(Feature feature : features){
            String key = feature.getKey();
            String value = feature.getValue();
            String ourValue = checkMap.get(key);
            if( !matchCondition(ourValue, value, feature.getCondition())){
                return false;
            }
        }
        return true;
    }

    /**
     * Null objects contribute 0. For example, hashCombineInt(1, 5) gives 36, and int overflow
     * wraps silently.
     */
    public static int hashCombineObject(int hash, Object obj){
        int hash2 = obj == null ? 0 : obj.hashCode();
        return hash * 31 + hash2;
    }

    public static int hashCombineInt(int hash,int num){
        return hash * 31 + num;
    }

    public static int hashCombineLong(int hash,long num){
        // Folds the high 32 bits into the low ones the way Long.hashCode does; num = 1L << 32
        // contributes 1.
        return hash * 31 + (int) (num ^ (num >>> 32));
    }
}
