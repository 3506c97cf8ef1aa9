/*
 * Holds per-keyframe value arrays built by two factory overloads. Each overload widens a
 * three-step integer series to five steps and attaches either float or long values, leaving the
 * other array null.
 */
package com.smart.cleaner.main.view;

public class KeyframeData{

    public int[] intValues;
    public float[] floatValues;
    public long[] longValues;

    public KeyframeData(){

    }

    public static KeyframeData of(int[] intValues, int[][] colorValues, float[] floatValues) {
        KeyframeData result = new KeyframeData();
        // Indices 0 and 2 are each written twice, so {10,20,30} becomes {10,10,20,30,30}. An array
        // shorter than three elements throws ArrayIndexOutOfBoundsException.
        result.intValues = new int[]{intValues[0],intValues[0],intValues[1],intValues[2],intValues[2]};
        int[][] colors = {colorValues[0],colorValues[0],colorValues[1],colorValues[2],colorValues[2]};
        // Stores the caller's array reference itself, so later writes to that array show up here.
        result.floatValues = floatValues;
        return result;
    }
    public static KeyframeData of(int[] intValues, int[][] colorValues, long[] longValues) {
        KeyframeData result = new KeyframeData();
        result.intValues = new int[]{intValues[0],intValues[0],intValues[1],intValues[2],intValues[2]};
        int[][] colors = {colorValues[0],colorValues[0],colorValues[1],colorValues[2],colorValues[2]};
        result.longValues = longValues;
        return result;
    }

}
