package com.smart.cleaner.util;

import android.animation.ArgbEvaluator;
import android.content.Context;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.JunkColorRes;
import com.smart.cleaner.main.view.KeyframeData;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import com.smart.applock.utils.Logger2;

/**
 *  渐变色辅助类
 *  1.默认的垃圾清理渐变色
 *  2.获取 某个值 对应的 渐变色
 */
public class GradientColorHelper {

    //获取类名
    private static final String TAG = GradientColorHelper.class.getSimpleName();

    //key 渐变色类型id, value(KeyframeData) 渐变色数据
    private Map<String, KeyframeData> gradientConfigs = new HashMap<>();

    //估值器
    private ArgbEvaluator argbEvaluator;

    //默认的渐变色(垃圾清理 圆形进度条 渐变色)
    private KeyframeData defaultGradient;

    //构造函数  两个初始化过程
    public GradientColorHelper() {
        // 1.默认的垃圾清理渐变色
        initDefaultGradient();
        // 初始化颜色评估器
        argbEvaluator = new ArgbEvaluator();
    }

    //默认的垃圾清理圆形进度条渐变色
    private void initDefaultGradient() {
        //获取Application Context
        Context application = BaseApplication.getContext();
        //渐变色的颜色值
        int[] colors = application.getResources().getIntArray(JunkColorRes.junk_gradient_colors);
        // The resource colors must have at least as many entries as longValues (four).
        // getGradientColor indexes intValues by positions in longValues.
        defaultGradient = new KeyframeData();
        defaultGradient.intValues = colors;
        //颜色变化的位置
        defaultGradient.longValues = new long[] {
                0L, 209715200L, 419430400L, 629145600L
        };
        // Key "1" is the default type. Thresholds are multiples of 200 MiB: 209715200 = 200 * 1024
        // * 1024.
        gradientConfigs.put("1", defaultGradient);
    }


    /**
     * [功能]获取垃圾清理 圆形进度条 渐变色
     * @param changeValue  当前数值
     * @param interpretate 是否在相邻两个颜色之间插值
     * @param gradientType 渐变色类型id
     * @return 颜色值
     */
    public int getGradientColor(long changeValue, boolean interpretate, String gradientType) {
        int gradientColor = 0;
        // A negative value is only logged and still yields the first color.
        if (changeValue < 0 && DebugFlag.isEnabled()) {
            Logger2.log(TAG, "错误：值小于0");
        }
        // An unknown or null gradientType falls back to the default gradient.
        KeyframeData config = gradientConfigs.get(gradientType) != null ? gradientConfigs.get(gradientType) : defaultGradient;
        // A length mismatch is only logged. A shorter intValues throws
        // ArrayIndexOutOfBoundsException below.
        if (config.intValues.length != config.longValues.length && DebugFlag.isEnabled()){
            Logger2.log(TAG,"错误：颜色数组和变化位置数组长度不一样");
        }
        //如果 发生变化的物体 数值 比 位置数组最大值还大 ，那么 返回颜色数组的最大颜色值
        if (changeValue > config.longValues[config.longValues.length - 1]) {
            gradientColor = config.intValues[config.longValues.length - 1];
        }else if (changeValue <= config.longValues[0]) {//小于最小值 返回最小值
            gradientColor = config.intValues[0];
        }else {//介于 位置最大值 和 最小值 之间开始渐变
            // longValues must be ascending. The loop finds the segment with longValues[i-1] <
            // value <= longValues[i].
            int before = 0;
            int after = 1;
            //遍历长整型 数组数据
            for (int i = 1; i < config.longValues.length; i++) {
                //找到 前后元素位置
                if (changeValue > config.longValues[i - 1] && changeValue <= config.longValues[i]) {
                    before = i - 1;
                    after = i;
                    break;
                }
            }
            //如果 当前 估值结果为 分段  开始位置的比率的 显示结果
            if (!interpretate){
                //颜色取 开始位置的数值
                gradientColor = config.intValues[before];
            }else {
                //颜色取 渐变色估值器 结果
                gradientColor = (int) argbEvaluator.evaluate(
                        (changeValue - config.longValues[before]) / (float)(config.longValues[after] - config.longValues[before]), config.intValues[before], config.intValues[after]);
            }

        }

        // Example: 314572800 (300 MiB) lies between 200 MiB and 400 MiB, giving fraction 0.5, the
        // midpoint of colors 1 and 2.
        return gradientColor;
    }
}
