/*
 * Static helpers for an Android app: screen and navigation-bar sizes, language and package
 * lookups, a cloud-configured lucky-draw icon, star-marked text highlighting, and resolving and
 * launching activities through PackageManager. For highlighting, buildMaskedText calls
 * findStarIndexes to find up to six star markers. It then puts color and bold spans on the text
 * with the stars removed, and countStars and hasOddMarkers let callers check the marker count
 * first. The launch helpers chain: launchIntent goes through resolveLaunchIntent, and
 * launchPackage through getLaunchIntentForPackage, before handing the intent to ActivityUtil.
 * Several methods add CATEGORY_DEFAULT to the intent they are given, so the caller's intent is
 * changed.
 */
package com.smart.cleaner.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.deviceinfo.AppConfig;
import app.deviceinfo.DeviceInfo;
import lib.common.log.util.Logger;
import app.resources.color.ResourceIds;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class AppUtils
{
    /**
     * Tag for this class's debug logging, which is written only while DebugFlag is enabled.
     */
    private final static String LOG_TAG = "com.smart.cleaner.base.utils.b";
    
    /**
     * Width in pixels from the deprecated Display.getWidth, which can be smaller than the physical
     * display because system decoration may be left out.
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context)
    {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }
    
    /**
     * Height in pixels from the deprecated Display.getHeight; getRealScreenHeight gives the full
     * display height instead.
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context)
    {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

	/**
	 * Full display height in pixels from Display.getRealMetrics, called by reflection; returns 0
	 * when the reflective lookup or call throws. The context must be an Activity: the cast sits
	 * outside the try, so any other context throws ClassCastException to the caller.
	 */
	@SuppressWarnings("deprecation")
	public static int getRealScreenHeight(Context context) {
		
		int dpi = 0;
		
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		
		DisplayMetrics dm = new DisplayMetrics();
		
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.view.Display");
			
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			
			method.invoke(display, dm);
			
			dpi = dm.heightPixels;
		
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return dpi;
	}

    
    /**
     * Looks the framework dimension up by name; if the platform has no such resource the
     * identifier is 0, and getDimensionPixelSize then throws Resources.NotFoundException, which is
     * not caught here.
     */
    public static int getNavigationBarHeight(Context context)
    {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }
    
    /**
     * Returns AppConfig's channel id, not a value read from the device locale.
     */
    public static String getLanguage()
    {
    	return AppConfig.getChannelId();
    }
    
    public static String getAppLanguage()
    {
        return AppConfig.getAppLanguage();
    }
    
    /**
     * Compares the device language with the language the cloud config was loaded for. It returns
     * false only when both are non-empty and differ; if either is empty they count as matched, so
     * device "en" with no loaded language gives true.
     */
    public static boolean isLanguageMatched()
    {
        String lang = DeviceInfo.getLanguage(BaseApplication.getContext());
        String loadConfigDataLang = CloudControlCache.getInstance().getLoadLang();
        boolean result = true;
        if (!TextUtils.isEmpty(lang) && !TextUtils.isEmpty(loadConfigDataLang))
        {
            result = lang.equals(loadConfigDataLang);
        }
        if (DebugFlag.isEnabled())
        {
            Logger.logFormat(LOG_TAG, "isTheLanguageMatched appLang = %s, loadConfigDataLang = %s, result = %b",lang,loadConfigDataLang,result);
        }
        return result;
    }
    
    public static String getPackageName()
    {
        // Stays "" when the application context is null or the package lookup throws; otherwise it
        // becomes the name read back from PackageManager.
        String packageName = "";
        try
        {
            Context context = BaseApplication.getContext();
            if (context == null)
            {
                return packageName;
            }
            PackageManager packageMgr = context.getPackageManager();
            String pName = context.getPackageName();
            PackageInfo info;
            info = packageMgr.getPackageInfo(pName, 0);
            packageName = info.packageName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return packageName;
    }
    
    /**
     * Order matters: the cloud value indexes this array, and index 0 is also the fallback icon.
     */
    private static int[] luckyDrawIcons = { ResourceIds.lucky_gift, ResourceIds.lucky_thanksgiving, ResourceIds.lucky_christmas, ResourceIds.lucky_newyear };
    /**
     * The cloud value is used as an index into luckyDrawIcons. A value past the end is clamped to
     * the last icon; a negative value throws and returns the first icon.
     * Example: 7 becomes 3, the last of 4 icons.
     */
    public static int getLuckyDrawIconRes()
    {
        int iconId = 0;
        try 
        {
            // A null object anywhere along this chain throws NullPointerException, which lands in
            // the catch and yields the first icon.
            iconId = CloudControlCache.getInstance().getDisplayBean().luckyDrawIconBean.lucky_draw_icon;
            
            if (iconId >= luckyDrawIcons.length)
            {
                iconId = luckyDrawIcons.length - 1;
            }
            
            if (DebugFlag.isEnabled())
            {
                Logger.log(LOG_TAG, "LuckyDraw Icon ID = " + iconId);
            }
            return luckyDrawIcons[iconId];
        }
        catch (Exception e)
        {
            if (DebugFlag.isEnabled())
            {
                Logger.log(LOG_TAG, "LuckyDraw Icon 云控获取失败 使用默认IconID");
            }
            return luckyDrawIcons[0];
        }
    }

    /**
     * 获取默认的Launcher
     */
    public static String getHomeLauncherPackage()
    {
        String packageName = "";
        Intent starIntent = new Intent();
        starIntent.setAction(Intent.ACTION_MAIN);
        starIntent.addCategory(Intent.CATEGORY_HOME);
        Context context = BaseApplication.getContext();
        PackageManager pm = context.getPackageManager();
        // Asks for the single activity the system would pick for a HOME intent; the result stays
        // "" when nothing resolves or the match carries no activity info.
        ResolveInfo resolveInfo = pm.resolveActivity(starIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null)
        {
            if (resolveInfo.activityInfo != null)
            {
                packageName = resolveInfo.activityInfo.packageName;
            }
        }

        return packageName;
    }
    
    /**
     * 默认高亮
     */
    public static SpannableString highlightMaskedText(String str, int textColor)
    {
        // Always turns bold on in addition to the color.
        return buildMaskedText(str, textColor, true);
    }
    
    /**
     * True for 1, 3, 5 and so on, where at least one marker has no partner; null input throws from
     * countStars.
     */
    public static boolean hasOddMarkers(String str)
    {
        return countStars(str) % 2 == 1;
    }
    
    /*** 
     * @param textColor 文本颜色(R.color.xx )
     * @param enableBold  加粗开启
     * */  
    public static SpannableString buildMaskedText(String str, int textColor, boolean enableBold)
    {
        if (DebugFlag.isEnabled())
        {
            Logger.logFormat(LOG_TAG, "getSpannableStringV2 str = %s", str);
        }
        
        try
        {
            // Returns null for empty text, text with no star, a marker count other than 2, 4 or 6,
            // or any exception while spanning.
            if (!TextUtils.isEmpty(str))
            {
                if (str.indexOf("*") < 0)
                {
                    return null;
                }
                
                // With a single star this gives [first, -1]; the negative end makes setSpan throw,
                // and the catch returns null.
                int[] result = findStarIndexes(str);
                if (result != null)
                {
                    for (int i = 0; i < result.length; i++)
                    {
                        if (DebugFlag.isEnabled())
                        {
                            Logger.log(LOG_TAG, "char index = " + result[i]);
                        }
                    }
                    // Spans are placed on the text with every star removed, so each original star
                    // index must shift left by the number of stars before it.
                    SpannableString sp = new SpannableString(str.replace("*", ""));
                    if (DebugFlag.isEnabled())
                    {
                        Logger.logFormat(LOG_TAG, "替换*号后 %s, result.length = %d",str.replace("*", ""),result.length);
                    }
                    if (result.length == 2)
                    {
                        // First pair: no star precedes its content, so the start is result[0]; one
                        // star precedes the closing marker, so the exclusive end is result[1]-1.
                        // Example "a*bc*d": stars at 1 and 4, stripped text "abcd", span 1 to 3
                        // covers "bc".
                        sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(textColor)), result[0], result[1] -1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        if (enableBold)
                        {
                            // The bold span is exclusive at both ends, while the color span is
                            // inclusive at its end, so text later inserted right after the run
                            // takes the color but not the bold.
                            sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), result[0], result[1] -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        return sp;
                    }
                    else if (result.length == 4)
                    {
                        sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(textColor)), result[0], result[1] -1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Second pair: three stars lie before its first character, so the start is
                        // result[2]+1-3 = result[2]-2, and the end is result[3]-3. Example
                        // "*a*b*cd*": stars at 0, 2, 4 and 7, stripped text "abcd", span 2 to 4
                        // covers "cd".
                        sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(textColor)), result[2] - 2 , result[3] - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        if (enableBold)
                        {
                            sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), result[0], result[1] -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), result[2] - 2 , result[3] - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        return sp;
                    }
                    else if (result.length == 6)
                    {
                        sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(textColor)), result[0], result[1] -1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(textColor)), result[2] - 2 , result[3]- 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Third pair follows the same rule with five stars before it: start
                        // result[4]-4, end result[5]-5.
                        sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(textColor)), result[4] - 4 , result[5] - 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        if (enableBold)
                        {
                            sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), result[0], result[1] -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), result[2] - 2 , result[3]- 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), result[4] - 4 , result[5] - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        return sp;
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
        
        return null;
    }
    
    /**
     * Package of the preferred activity for the intent, or null when the
     * preferred filter does not match the intent's first category.
     */
    public static String getPreferredActivityPackage(Context context, Intent intent)
    {
        PackageManager pm = context.getPackageManager();
        // The caller's intent keeps this added category after the call.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        List<IntentFilter> filters = new ArrayList<IntentFilter>();
        List<ComponentName> activities = new ArrayList<ComponentName>();
        // Fills both lists in parallel, so filters.get(i) belongs to activities.get(i); the null
        // package name asks for preferred activities of every package.
        pm.getPreferredActivities(filters, activities, null);
        int size = filters.size();
        for (int i = 0; i < size; i++)
        {
            if (filters.get(i).hasAction(intent.getAction()))
            {
                // Only the first category the intent's set yields is checked. The first filter
                // whose action matches decides the result, and later filters are not tried even
                // when this one lacks the category. getCategories is non-null here because
                // CATEGORY_DEFAULT was added above.
                Iterator<String> categories = intent.getCategories().iterator();
                if (categories.hasNext())
                {
                    if (!filters.get(i).hasCategory(categories.next()))
                    {
                        return null;
                    }
                    return activities.get(i).getPackageName();
                }
            }
        }
        return null;
    }
    
    /**
     * Finds up to six star positions with chained indexOf calls and returns 2, 4 or 6 indices;
     * stars past the sixth are ignored. A missing closing star appears as -1: one star gives
     * [first, -1], three give [first, second, third, -1]. Returns null for empty text, text
     * without a star, or an exception.
     */
    public static int[] findStarIndexes(String str)
    {
        try
        {
            if (!TextUtils.isEmpty(str) && str.contains("*"))
            {
                int first = str.indexOf("*");
                int second = str.indexOf("*", first + 1);
                
                // When second is -1 this substring is the whole string, which is why second >= 0
                // is tested before third_str is trusted; the five_str check below relies on four
                // >= 0 the same way.
                String third_str = str.substring(second + 1);
                if (second >= 0 && !TextUtils.isEmpty(third_str) && third_str.contains("*"))
                {
                    int third = str.indexOf("*", second + 1);
                    int four = str.indexOf("*",third + 1);
                    
                    int[] ret = new int[4];
                    ret[0] = first;
                    ret[1] = second;
                    ret[2] = third;
                    ret[3] = four;
                    
                    String five_str = str.substring(four + 1);
                    if (four >= 0 && !TextUtils.isEmpty(five_str) && five_str.contains("*"))
                    {
                        int five = str.indexOf("*", four + 1);
                        int six = str.indexOf("*",five + 1);
                        int[] ret2 = new int[6];
                        ret2[0] = first;
                        ret2[1] = second;
                        ret2[2] = third;
                        ret2[3] = four;
                        ret2[4] = five;
                        ret2[5] = six;
                        return ret2;
                    }
                    else
                    {
                        return ret;
                    }
                }
                else
                {
                    int[] ret = new int[2];
                    ret[0] = first;
                    ret[1] = second;
                    return ret;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Counts stars by cutting the string just past each one; null input throws
     * NullPointerException. Example "a*b**" gives 3.
     */
    public static int countStars(String str)
    {
        int count = 0;
        int cursor = str.indexOf("*");
        if (cursor == -1)
        {
            return count;
        }
        while (str.indexOf("*") != -1)
        {
            count++;
            cursor = str.indexOf("*") + 1;
            str = str.substring(cursor);
        }
        return count;
    }
    
    /**
     * Counts non-overlapping matches by cutting past each whole match, so "aaa" with "aa" gives 1.
     */
    public static int countOccurrences(String str, String substr)
    {
        int count = 0;
        int cursor = str.indexOf(substr);
        if (cursor == -1)
        {
            return count;
        }
        while (str.indexOf(substr) != -1)
        {
            count++;
            cursor = str.indexOf(substr) + substr.length();
            str = str.substring(cursor);
        }
        return count;
    }
    
    /**
     * Formats only when the pattern holds a positional "$s" placeholder such as "%1$s"; other
     * text, including text with only a bare "%s", is returned unchanged, and null or empty input
     * gives "".
     */
    public static String formatWithArgs(String str, Object... arg)
    {
        String result = "";
        if (!TextUtils.isEmpty(str))
        {
            if (countOccurrences(str, "$s") > 0)
            {
                result = StringUtils.format(str, arg);
                return result;
            }
            
            result = str;
        }
        return result;
    }
    
    /**
     * Resolves the intent to its best match only to learn the package, then returns that package's
     * launcher intent, so the caller gets the app's main entry rather than the intent's own
     * target. Returns null when nothing resolves, the package has no launcher entry, or a lookup
     * throws.
     */
    public static Intent resolveLaunchIntent(Context context, Intent intent)
    {
        String packageName = null;
        Intent result = null;
        try
        {
            final PackageManager pm = context.getPackageManager();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            ResolveInfo matchedResolveInfo = pm.resolveActivity(intent, 0);
            if (matchedResolveInfo != null && matchedResolveInfo.activityInfo != null)
            {
                packageName = matchedResolveInfo.activityInfo.packageName;
            }
            
            if (packageName != null)
            {
                result = pm.getLaunchIntentForPackage(packageName);
            }
        }
        catch (Exception e)
        {
            if (DebugFlag.isEnabled())
            {
                Logger.logException(e);
            }
        }
        
        return result;
    }
    
    /**
     * Number of activities matching the intent once CATEGORY_DEFAULT is added; returns 0 when the
     * query gives null.
     */
    public static int countActivities(Context context, Intent intent)
    {
        final PackageManager pm = context.getPackageManager();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        if (resolveInfos == null)
        {
        	return 0;
        }
        
        return resolveInfos.size();
    }
    
    /**
     * Does nothing when resolveLaunchIntent finds no launcher intent.
     */
    public static void launchIntent(Context context, Intent intent)
    {
        Intent launchIntent = resolveLaunchIntent(context, intent);
        if (launchIntent != null)
        {
            ActivityUtil.startIntentSafely(context, launchIntent);
        }
    }
    
    public static void launchPackage(Context context, String packageName)
    {
        Intent intent = getLaunchIntentForPackage(context, packageName);
        if (intent != null) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // setFlags replaces any flags already on the launcher intent.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ActivityUtil.startActivitySafely(context, intent);
        }
    }
    
    /**
     * Returns null when the package has no launcher activity or the lookup throws.
     */
    public static Intent getLaunchIntentForPackage(Context context,
            String packageName)
    {
        PackageManager pm = context.getPackageManager();
        Intent intent = null;
        try
        {
            intent = pm.getLaunchIntentForPackage(packageName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return intent;
    }
    
    /**
     * Reads ApplicationInfo.enabled for the package; null or empty input, a package that is not
     * installed, or any lookup error gives false.
     */
    public static boolean isAppEnabled(Context context,  String packageName)
    { 
        boolean success = false;
        if (context != null && packageName != null && !TextUtils.isEmpty(packageName)) 
        { 
            try 
            { 
                ApplicationInfo appInfo = 
                        context.getPackageManager().getApplicationInfo(packageName, 8192);
                if (appInfo != null)
                {
                    success = appInfo.enabled;
                }
            } 
            catch (Exception e) 
            { 
                
            } 
        } 
        return success; 
    } 
}
