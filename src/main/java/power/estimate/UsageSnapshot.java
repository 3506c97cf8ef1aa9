/*
 * Holds plain usage counters and status fields with getters and setters. estimateAdjustedDrain
 * reads only the active and total times, dividing one by the other.
 */
package power.estimate;

public class UsageSnapshot {
	private int wifiTime;
	/**
	 * Numerator of the active-to-total ratio: active 30 of total 60 gives 45000 as the base in
	 * estimateAdjustedDrain's default branch.
	 */
	private int activeTime;
	private int wakeTime;
	/**
	 * Divisor in estimateAdjustedDrain, so it must be non-zero before that call.
	 */
	private int totalTime;
	private int state = 0;
	private long lastUpdate = 0;

	public int getWifiTime() {
		return wifiTime;
	}

	/**
	 * The ignore methods accept a value and do nothing with it; no field changes.
	 */
	public void ignoreDouble(double value) {
		// not worry about double value
	}

	public void ignoreFloat(float value) {
		// not worry about float value
	}

	public void ignoreString(String value) {
		// not worry about string
	}

	public void ignoreCount(int count) {
		// ignore the count
	}

	public void ignoreLevel(int level) {
		// ignore the bare level
	}

	public int getActiveTime() {
		return activeTime;
	}

	public int getWakeTime() {
		return wakeTime;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setWifiTime(int wifiTime) {
		this.wifiTime = wifiTime;
	}

	public void setActiveTime(int activeTime) {
		this.activeTime = activeTime;
	}

	public void setWakeTime(int wakeTime) {
		this.wakeTime = wakeTime;
	}

	public int getState() {
		return state;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

}
