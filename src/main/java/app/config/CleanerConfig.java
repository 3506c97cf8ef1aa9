/*
 * Typed getters and setters over ConfigStore, where each pair binds one fixed key to a put or get
 * call of one value type. Every getter passes a default that is returned when nothing usable is
 * stored under its key. getInstance creates one shared object from the application context. The
 * two lock window classes are stored as serialized objects rather than plain values. The charging
 * protection default is worked out from a second stored value, the cloud init flag.
 */
package app.config;

import android.content.Context;

public class CleanerConfig extends ConfigStore {

    /**
     * 单例对象
     */
	private static CleanerConfig instance;
	
	protected CleanerConfig(Context context) {
		super(context);
	}

	/**
	 * The Class object goes through putObject, so it is stored as Java-serialized bytes written
	 * out as a hex string under the key.
	 */
	public void setLockPatternWindow(Class clazz){
		putObject("lockPatternWindow", clazz);
	}
	
	public void setLockPinWindow(Class clazz){
		putObject("lockPinWindow", clazz);
	}
	
	/**
	 * When the key has never been written, getObject reads the default "null", which is not valid
	 * hex, so this returns null.
	 */
	public Class getLockPatternWindow(){
		return getObject("lockPatternWindow", null);
	}
	
	public Class getLockPinWindow(){
		return getObject("lockPinWindow", null);
	}
	
	/**
	 * 上次使用密码窗打开app的包名
	 * @param packageName 指定包名
	 */
	public void setLastLockPackage(String packageName){
		putString("llpkg", packageName);
	}
	/**
	 * 得到上次窗口打开的的包名
	 */
	public String getLastLockPackage(){
		// An empty string stands for no package recorded; the store never hands back null here.
		return getString("llpkg", "");
	}
	/**
	 * 设置上次打开PinPage的包名
	 */
	public void setPinp(String packageName){
		putString("pinp", packageName);
	}
	/**
	 * 得到上次密码窗的包名
	 */
	public String getPinp(){
		return getString("pinp", "");
	}
	/**
	 * 设置上次打开PatternPage的包名
	 */
	public void setPatp(String packageName){
		putString("patp", packageName);
	}
	/**
	 * 得到上次密码窗的包名
	 */
	public String getPatp(){
		return getString("patp", "");
	}
	public boolean isPasswordSet(){
		return getBoolean("set_password", false);
	}
	public boolean isOpen(){
		return getBoolean("bOpen", false);
	}
	public void setOpen(boolean open){
		putBoolean("bOpen", open);
	}
	public long getExitTime(){
		// -1 marks that no exit time has ever been saved, as opposed to a real epoch-millisecond
		// value.
		return getLong("exitTime",-1);
	}
	public void setExitTime(long time){
		putLong("exitTime", time);
	}
	public boolean isCleanGuide(){
		return getBoolean("cleanGuide", false);
	}
	public void setCleanGuide(){
		putBoolean("cleanGuide", true);
	}
	//***********************************************************
	// 设置云显示页点击事件
	public void setAppCloudDisplay(String json){
		putString("app_cloud_display", json);
	}
	//得到云显示页的点击事件对象
	public String getAppCloudDisplay(){
		return getString("app_cloud_display", "");
	}
	//设置云灰显示的开关
	public void setAppCloudGray(String gray){
		putString("app_cloud_gray", gray);
	}
	//得到应用的主题
	public String getApplyTheme(){
		return getString("apply_theme", "");
	}
    //设置访问权是否被设置
	public void setAccessSet(boolean set){
    	// The key is spelled "acces_set" and must stay exactly so, or values saved earlier will no
    	// longer be found.
    	putBoolean("acces_set", set);
    }
	//获取访问权是否被设置
    public boolean isAccessSet(){
    	return getBoolean("acces_set", false);
    }
    //************************************************
    //设置垃圾的访问权是否被设置
   	public void setJunkAccessSet(boolean set){
       	putBoolean("junk_access_set", set);
       }
  	//获取垃圾的访问权是否被设置
    public boolean isJunkAccessSet(){
       	return getBoolean("junk_access_set", false);
     }
    //********************************************************
	public void initialize(Context context) {
		// Replaces the shared instance only when this object holds no context; this object itself
		// is left unchanged.
		if(this.context==null)
			instance = new CleanerConfig(context);
	}
	
	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized CleanerConfig getInstance(Context context) {
		if (instance == null) {
			// The application context is stored, not the caller's context, because the singleton
			// outlives any single screen.
			if (context != null) context = context.getApplicationContext();
			instance = new CleanerConfig(context);
		}
		return instance;
	}
	/**
	 * 记录安装的app是否被改变
	 * @param change
	 */
	public void setAppChange(boolean change){
		putBoolean("app_change", change);
	}
	public boolean isAppChange(){
		return getBoolean("app_change", false);
	}
	
	public void setMoreDeepcleanClickTime(){
		// Saves the current wall-clock time in milliseconds; the getter's default of 0 means never
		// clicked.
		putLong("moreDeepcleanClickTime", System.currentTimeMillis());
	}
	
	public long getMoreDeepcleanClickTime(){
		return getLong("moreDeepcleanClickTime", 0);
	}
       
	/**
	 * 是否更多大文件清理栏位被点击过
	 */
 	public void setMoreItemClick(){
            putBoolean("moreItemClick", true);
    }
	
	//*********************Mobo***************************
	
	public void setMoboLastDay(long day){
		putLong("mobo_last_day", day);
	}
	
	public long getMoboLastDay(){
		return getLong("mobo_last_day", 0);
	}
	
	//***********************语言*********************************
	
	public void setAppLanguage(String language){
		putString("app_language", language);
	}
	
	public String getAppLanguage(){
		return getString("app_language", "");
	}
	
	//*******************UNLOCK********************************

	public void setLastUnlockPackage(String lock){
		putString("lupn", lock);
	}
	
	
	public String getLastUnlockPackage(){
		return getString("lupn", "");
	}
	
	public void setUnlockLevel(int level){
		putInt("UL", level);
	}
	
	public int getUnlockLevel(){
		// Defaults to level 1 when no level has been saved.
		return getInt("UL", 1);
	}
	
	// *************************充电防护
	public void setChargingProtect(boolean open){
		putBoolean("charging_protect", open);
	}
	
	
	public boolean isChargingProtect(){
		// A saved charging_protect value always wins. Without one, the result is true only when
		// the cloud init value is 1. For example, an unset cloud init reads as -1, so the result
		// is false.
		return getBoolean("charging_protect", getChargingCloudInit()==1);
	}
	
	public void setChargingCloudInit(int init){
		putInt("charging_cloud_init", init);
	}
	
	
	public int getChargingCloudInit(){
		return getInt("charging_cloud_init", -1);
	}
	
	public long getChargingWindowTime(){
		return getLong("charging_window_time", 0);
	}
	
	/**
	 * Saves the current time, so a caller can compare getChargingWindowTime with now to see how
	 * long ago the window was shown.
	 */
	public void setChargingWindowTime(){
		putLong("charging_window_time", System.currentTimeMillis());
	}
	
	
	// *************************大文件扫描
	
	public void setBigFileCleanTime(){
		putLong("bigFileCleanTime", System.currentTimeMillis());
	}
	
	
	public long getBigFileCleanTime(){
		return getLong("bigFileCleanTime", 0);
	}
}
