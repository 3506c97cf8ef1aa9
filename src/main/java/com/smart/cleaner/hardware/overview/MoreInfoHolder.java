/*
 * Shows a card of twelve sensor and touch features, each a row with a fixed label and a status
 * icon. The constructor sets every label from string resources, then wires the header row and its
 * icon to the same expand/collapse toggle. bind reads a list of TypedInfo from the third entry of
 * the adapter list and sets the hardware_boost_onetab_right drawable on the row of each available
 * feature code. The expanded flag is shared by the click handler, the icon refresh, the analytics
 * report and the flip, which each click runs in a fixed order.
 */
package com.smart.cleaner.hardware.overview;

import androidx.core.util.Pair;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.hardware.HardwareDrawables;
import com.smart.cleaner.hardware.HardwareIds;
import com.smart.cleaner.hardware.HardwareStrings;
import com.smart.cleaner.hardware.holder.BaseHolder;
import com.smart.cleaner.hardware.model.HardwareInfo;
import com.smart.cleaner.hardware.model.TypedInfo;
import com.smart.cleaner.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机更多类目
 */

public class MoreInfoHolder extends BaseHolder {
	/**
	 * Multi-touch, gravity and proximity stay on screen when the card collapses; the nine rows
	 * from temperature down are the ones folded away.
	 */
	private LinearLayout multiTouchRow;
	private LinearLayout gravityRow;
	private LinearLayout proximityRow;
	private LinearLayout temperatureRow;
	private LinearLayout gyroscopeRow;
	private LinearLayout pressureRow;
	private LinearLayout lightRow;
	private LinearLayout magneticRow;
	private LinearLayout humidityRow;
	private LinearLayout rotationRow;
	private LinearLayout accelerometerRow;
	private LinearLayout linearAccelerationRow;
	
	private TextView multiTouchName;
	private TextView gravityName;
	private TextView proximityName;
	private TextView temperatureName;
	private TextView gyroscopeName;
	private TextView pressureName;
	private TextView lightName;
	private TextView magneticName;
	private TextView humidityName;
	private TextView rotationName;
	private TextView accelerometerName;
	private TextView linearAccelerationName;
	
	private ImageView multiTouchStatus;
	private ImageView gravityStatus;
	private ImageView proximityStatus;
	private ImageView temperatureStatus;
	private ImageView gyroscopeStatus;
	private ImageView pressureStatus;
	private ImageView lightStatus;
	private ImageView magneticStatus;
	private ImageView humidityStatus;
	private ImageView rotationStatus;
	private ImageView accelerometerStatus;
	private ImageView linearAccelerationStatus;
	
	/**
	 * Header row whose icon shows the expand state; both the row and the icon respond to clicks.
	 */
	private RelativeLayout statusRow;
	private ImageView statusIcon;
	/**
	 * Starts true and is read before it flips on each click, so during a click it holds the state
	 * the click began from.
	 */
	private boolean expanded = true;
	
	public MoreInfoHolder(View itemView, Context context) {
		super(itemView, context);
		
		// Each label is set once here and bind never changes it. Each status icon keeps whatever
		// the layout gives it until bind marks it.
		multiTouchRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_multi_touch);
		multiTouchName = (TextView) multiTouchRow.findViewById(HardwareIds.tv_device_name);
		multiTouchName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_muti_touch));
		multiTouchStatus = (ImageView) multiTouchRow.findViewById(HardwareIds.iv_device_status);
		
		gravityRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_gravity_sensor);
		gravityName = (TextView) gravityRow.findViewById(HardwareIds.tv_device_name);
		gravityName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_gravity_sensor));
		gravityStatus = (ImageView) gravityRow.findViewById(HardwareIds.iv_device_status);
		
		proximityRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_proximity_sensor);
		proximityName = (TextView) proximityRow.findViewById(HardwareIds.tv_device_name);
		proximityName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_proximity_sensor));
		proximityStatus = (ImageView) proximityRow.findViewById(HardwareIds.iv_device_status);
		
		temperatureRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_temperature_sensor);
		temperatureName = (TextView) temperatureRow.findViewById(HardwareIds.tv_device_name);
		temperatureName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_temperature_sensor));
		temperatureStatus = (ImageView) temperatureRow.findViewById(HardwareIds.iv_device_status);
		
		gyroscopeRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_gyroscope_sensor);
		gyroscopeName = (TextView) gyroscopeRow.findViewById(HardwareIds.tv_device_name);
		gyroscopeName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_gyroscope_sensor));
		gyroscopeStatus = (ImageView) gyroscopeRow.findViewById(HardwareIds.iv_device_status);
		
		pressureRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_pressure_sensor);
		pressureName = (TextView) pressureRow.findViewById(HardwareIds.tv_device_name);
		pressureName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_pressure_sensor));
		pressureStatus = (ImageView) pressureRow.findViewById(HardwareIds.iv_device_status);
		
		lightRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_light_sensor);
		lightName = (TextView) lightRow.findViewById(HardwareIds.tv_device_name);
		lightName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_light_sensor));
		lightStatus = (ImageView) lightRow.findViewById(HardwareIds.iv_device_status);
		
		magneticRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_magnetic_field);
		magneticName = (TextView) magneticRow.findViewById(HardwareIds.tv_device_name);
		magneticName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_magnetic_field));
		magneticStatus = (ImageView) magneticRow.findViewById(HardwareIds.iv_device_status);
		
		humidityRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_humidity_sensor);
		humidityName = (TextView) humidityRow.findViewById(HardwareIds.tv_device_name);
		humidityName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_humidity_sensor));
		humidityStatus = (ImageView) humidityRow.findViewById(HardwareIds.iv_device_status);
		
		rotationRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_rotation_sensor);
		rotationName = (TextView) rotationRow.findViewById(HardwareIds.tv_device_name);
		rotationName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_rotation_sensor));
		rotationStatus = (ImageView) rotationRow.findViewById(HardwareIds.iv_device_status);
		
		accelerometerRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_accelerometer);
		accelerometerName = (TextView) accelerometerRow.findViewById(HardwareIds.tv_device_name);
		accelerometerName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_accelerometer));
		accelerometerStatus = (ImageView) accelerometerRow.findViewById(HardwareIds.iv_device_status);
		
		linearAccelerationRow = (LinearLayout) itemView.findViewById(HardwareIds.device_more_linear_acceleration);
		linearAccelerationName = (TextView) linearAccelerationRow.findViewById(HardwareIds.tv_device_name);
		linearAccelerationName.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_linear_acceleration));
		linearAccelerationStatus = (ImageView) linearAccelerationRow.findViewById(HardwareIds.iv_device_status);
		
		statusRow = (RelativeLayout) itemView.findViewById(HardwareIds.rl_device_status);
		statusIcon = (ImageView) statusRow.findViewById(HardwareIds.iv_device_status);
		// Two separate listener instances, each calling back into this holder, so a click on
		// either view runs the same toggle.
		statusIcon.setOnClickListener(new ToggleClickListener());
		statusRow.setOnClickListener(new ToggleClickListener());
	}
	
	/**
	 * Runs while expanded still holds the value from before the click. True sets the push drawable
	 * and shows all twelve rows. False sets the pop drawable and hides only the nine extra rows,
	 * so multi-touch, gravity and proximity stay shown.
	 */
	private void refreshExpandIcon(){
		if (expanded) {
			statusIcon.setImageResource(HardwareDrawables.hardware_list_push);
			setRowsVisibility(View.VISIBLE);
		} else {
			statusIcon.setImageResource(HardwareDrawables.hardware_list_pop);
			setExtraRowsVisibility(View.GONE);
		}
	}
	/**
	 * 点击展开或收起时打点
	 */
	private void reportExpandClick() {
		// Reports the state the click starts from: event value 9 when expanded is true, 10 when it
		// is false. The other three ids are the same in both cases.
		if (expanded) {
			PageEvent pageShow = new PageEvent("5018", "5020", "9", "2");
			DataReporter.getInstance().report(pageShow);
		} else {
			PageEvent pageShow = new PageEvent("5018", "5020", "10", "2");
			DataReporter.getInstance().report(pageShow);
		}
	}
	private void toggleExpanded() {
		// Must come after the report and the refresh in onClick, because both read the value from
		// before the click.
		expanded = !expanded;
	}
	
	/**
	 * Covers every row except multi-touch, gravity and proximity.
	 */
	private void setExtraRowsVisibility(int visibility){
		temperatureRow.setVisibility(visibility);
		gyroscopeRow.setVisibility(visibility);
		pressureRow.setVisibility(visibility);
		lightRow.setVisibility(visibility);
		magneticRow.setVisibility(visibility);
		humidityRow.setVisibility(visibility);
		rotationRow.setVisibility(visibility);
		accelerometerRow.setVisibility(visibility);
		linearAccelerationRow.setVisibility(visibility);
	}
	/**
	 * Covers all twelve rows and is called only to show them.
	 */
	private void setRowsVisibility(int visibility){
		multiTouchRow.setVisibility(visibility);
		gravityRow.setVisibility(visibility);
		proximityRow.setVisibility(visibility);
		temperatureRow.setVisibility(visibility);
		gyroscopeRow.setVisibility(visibility);
		pressureRow.setVisibility(visibility);
		lightRow.setVisibility(visibility);
		magneticRow.setVisibility(visibility);
		humidityRow.setVisibility(visibility);
		rotationRow.setVisibility(visibility);
		accelerometerRow.setVisibility(visibility);
		linearAccelerationRow.setVisibility(visibility);
	}
	
	@Override
	public void bind(Object info) {
		// The list is the adapter's full list of entries; this holder takes its data from a fixed
		// position in it, not from its own.
		final List<Pair<Integer,Object>> items = (List<Pair<Integer,Object>>) info;
		if (null == items || 0 == items.size()) {
			return;
		}
		// Only a null or empty list is caught above. The entry at index 2 must exist, and its
		// second value must be a list of HardwareInfo.
		Pair<Integer,Object> moreInfo = items.get(2);
		if (null == moreInfo) {
			return;
		}
		List<HardwareInfo> infos = (List<HardwareInfo>) moreInfo.second;
		if (null == infos) {
			return;
		}
		// Copied so the loop walks one snapshot of the entries.
		List<HardwareInfo> infoList = new ArrayList<>(infos);
		
		for(int i = 0; i < infoList.size(); i++){
			TypedInfo typeInfo = new TypedInfo();
			// Every element must be a TypedInfo for this cast to succeed. An entry whose available
			// flag is false is skipped, and its row's icon stays as it was.
			typeInfo = (TypedInfo)infoList.get(i);
			if (!typeInfo.available) {
				continue;
			}
			// Example: an entry with type 6 and available true marks the pressure row, and type
			// 100 marks the multi-touch row.
			int type = typeInfo.type;
			// Each known code of an available entry marks exactly one row, and unknown codes are
			// ignored. Icons are only ever set here and never cleared, so a row stays marked on
			// later binds of the same holder.
			switch(type){
				case 6:
					setStatusIcon(pressureStatus);
					break;
				case 10:
					setStatusIcon(linearAccelerationStatus);
					break;
				case 7:
					setStatusIcon(temperatureStatus);
					break;
				case 8:
					setStatusIcon(proximityStatus);
					break;
				case 12:
					setStatusIcon(humidityStatus);
					break;
				case 4:
					setStatusIcon(gyroscopeStatus);
					break;
				case 100:
					setStatusIcon(multiTouchStatus);
					break;
				case 9:
					setStatusIcon(gravityStatus);
					break;
				case 1:
					setStatusIcon(accelerometerStatus);
					break;
				case 2:
					setStatusIcon(magneticStatus);
					break;
				case 5:
					setStatusIcon(lightStatus);
					break;
				case 11:
					setStatusIcon(rotationStatus);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * The null check skips a status view that was not found in the layout. Every marked row gets
	 * the same drawable.
	 */
	private void setStatusIcon(ImageView imageView){
		if(null != imageView){
			imageView.setImageResource(HardwareDrawables.hardware_boost_onetab_right);
		}
	}
	
	/**
	 * An inner class, so it can reach the holder's expanded flag and views.
	 */
	private class ToggleClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			// These listeners are attached only to the header row and its icon, whose ids are the
			// two checked here.
			int id = v.getId();
			if (id == HardwareIds.iv_device_status || id == HardwareIds.rl_device_status) {
				// The order matters because the report and the refresh both read expanded before
				// it flips. Traced from the start: the first click reports 9, sets the push
				// drawable, shows all rows, then sets expanded to false. The second click reports
				// 10, sets the pop drawable, hides the nine extra rows, then sets expanded back to
				// true.
				reportExpandClick();
				refreshExpandIcon();
				toggleExpanded();
			}
		}
	}
}
