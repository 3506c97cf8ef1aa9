/*
 * Holds one shared record of battery level and check timestamps, and uses it with the cleaner
 * config to decide whether a charging reminder is due. getInstance creates the record and resets
 * it, so every field starts at -1. setLevel, setLastCheckTime and setPreviousTime then fill it in,
 * and reset returns it to that state.
 */
package com.smart.cleaner.batterysaver;

import app.log.LogUtil;

import com.smart.cleaner.app.SpaceApplication;

import app.config.CleanerConfig;

public class BatteryRecord {
	
	/**
	 * True once more than 15 minutes (15 × 60 × 1000 = 900,000 ms) have passed since the charging
	 * window time stored in the config.
	 */
	private boolean isExpired(){
		CleanerConfig config = CleanerConfig.getInstance(SpaceApplication.getInstance());
		long time = config.getChargingWindowTime();
		long currentTime = System.currentTimeMillis();
		long dis = currentTime - time;
		return dis > 15 * 60 * 1000L;
	}

	private static BatteryRecord instance;
	public static BatteryRecord getInstance(){
		if(instance == null){
			instance = new BatteryRecord();
			instance.reset();
		}
		return instance;
	}
	
	private int level;
	private int initLevel;
	private long lastCheckTime;
	private long previousTime;
	
	public void setLevel(int level){
		this.level = level;
		// Only the first level after a reset is kept as the initial level, because reset sets
		// initLevel to -1.
		if(this.initLevel == -1){
			this.initLevel = level;
		}
	}
	
	public int getLevel(){
		return level;
	}
	
	public int getInitLevel(){
		return initLevel;
	}
	
	public long getLastCheckTime() {
		return lastCheckTime;
	}
	
	public void reset(){
		lastCheckTime = -1;
		previousTime = -1;
		initLevel = -1;
		level = -1;
		LogUtil.log("batteryService", "reset");
	}
	
	public boolean shouldRemind(){
		CleanerConfig config = CleanerConfig.getInstance(SpaceApplication.getInstance());
		// lastCheckTime > 0 keeps the reminder off until a check time has been set after reset,
		// and the gap since that check must exceed 5 minutes (300,000 ms).
		return config.isChargingProtect() && lastCheckTime >0 && System.currentTimeMillis() - lastCheckTime > 5* 60 *1000L && isExpired();
	}
	
	/**
	 * Unlike shouldRemind, this has no lastCheckTime > 0 test, so after reset the value -1 makes
	 * the 5-minute gap hold at once.
	 */
	public boolean shouldRemindNow() {
		CleanerConfig config = CleanerConfig.getInstance(SpaceApplication.getInstance());
		return config.isChargingProtect() && isExpired() && System.currentTimeMillis() - lastCheckTime > 5 * 60 *1000L;
	}
	
	public void setLastCheckTime(long lastCheckTime) {
		this.lastCheckTime = lastCheckTime;
	}
	
	public long getPreviousTime() {
		return previousTime;
	}
	
	public void setPreviousTime(long previousTime) {
		this.previousTime = previousTime;
	}
}
