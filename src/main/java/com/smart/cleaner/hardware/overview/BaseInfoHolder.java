/*
 * Fills the basic device card, which has nine rows, each with a name text and a value text. The
 * constructor finds each row's two text views once. bind reads the DetailedInfo stored as the
 * second value of the adapter list's first entry. It copies that record's first nine items, by
 * position, into the brand, model, CPU, RAM, storage, Android, rear camera, front camera and
 * resolution rows. The two camera rows are hidden when their value is empty.
 */
package com.smart.cleaner.hardware.overview;

import androidx.core.util.Pair;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.cleaner.hardware.HardwareIds;
import com.smart.cleaner.hardware.holder.BaseHolder;
import com.smart.cleaner.hardware.model.DetailedInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseInfoHolder extends BaseHolder {
	
	private LinearLayout brandRow;
	private LinearLayout modelRow;
	private LinearLayout cpuRow;
	private LinearLayout ramRow;
	private LinearLayout storageRow;
	private LinearLayout androidRow;
	private LinearLayout rearCameraRow;
	private LinearLayout frontCameraRow;
	private LinearLayout resolutionRow;
	
	private TextView brandName;
	private TextView modelName;
	private TextView cpuName;
	private TextView ramName;
	private TextView storageName;
	private TextView androidName;
	private TextView rearCameraName;
	private TextView frontCameraName;
	private TextView resolutionName;
	
	private TextView brandValue;
	private TextView modelValue;
	private TextView cpuValue;
	private TextView ramValue;
	private TextView storageValue;
	private TextView androidValue;
	private TextView rearCameraValue;
	private TextView frontCameraValue;
	private TextView resolutionValue;
	
	public BaseInfoHolder(View itemView, Context context) {
		super(itemView, context);
		// Every row reuses the same name and value ids, so each lookup is scoped to its own row
		// container. Searching from itemView would return the first matching view in the tree, the
		// same one for every row.
		brandRow = (LinearLayout) itemView.findViewById(HardwareIds.device_brand);
		brandName = (TextView) brandRow.findViewById(HardwareIds.device_function_name);
		brandValue = (TextView) brandRow.findViewById(HardwareIds.device_function_value);
		
		modelRow = (LinearLayout) itemView.findViewById(HardwareIds.device_model);
		modelName = (TextView) modelRow.findViewById(HardwareIds.device_function_name);
		modelValue = (TextView) modelRow.findViewById(HardwareIds.device_function_value);
		
		cpuRow = (LinearLayout) itemView.findViewById(HardwareIds.device_cpu);
		cpuName = (TextView) cpuRow.findViewById(HardwareIds.device_function_name);
		cpuValue = (TextView) cpuRow.findViewById(HardwareIds.device_function_value);
		
		ramRow = (LinearLayout) itemView.findViewById(HardwareIds.device_ram);
		ramName = (TextView) ramRow.findViewById(HardwareIds.device_function_name);
		ramValue = (TextView) ramRow.findViewById(HardwareIds.device_function_value);
		
		storageRow = (LinearLayout) itemView.findViewById(HardwareIds.device_storage);
		storageName = (TextView) storageRow.findViewById(HardwareIds.device_function_name);
		storageValue = (TextView) storageRow.findViewById(HardwareIds.device_function_value);
		
		androidRow = (LinearLayout) itemView.findViewById(HardwareIds.device_android);
		androidName = (TextView) androidRow.findViewById(HardwareIds.device_function_name);
		androidValue = (TextView) androidRow.findViewById(HardwareIds.device_function_value);
		
		rearCameraRow = (LinearLayout) itemView.findViewById(HardwareIds.device_rear_camera);
		rearCameraName = (TextView) rearCameraRow.findViewById(HardwareIds.device_function_name);
		rearCameraValue = (TextView) rearCameraRow.findViewById(HardwareIds.device_function_value);
		
		frontCameraRow = (LinearLayout) itemView.findViewById(HardwareIds.device_front_camera);
		frontCameraName = (TextView) frontCameraRow.findViewById(HardwareIds.device_function_name);
		frontCameraValue = (TextView) frontCameraRow.findViewById(HardwareIds.device_function_value);
		
		resolutionRow = (LinearLayout) itemView.findViewById(HardwareIds.device_resolution);
		resolutionName = (TextView) resolutionRow.findViewById(HardwareIds.device_function_name);
		resolutionValue = (TextView) resolutionRow.findViewById(HardwareIds.device_function_value);
	}
	
	/**
	 * 设置设备基础信息区
	 */
	@Override
	public void bind(Object info) {
		// Receives the adapter's whole list, not this holder's entry. The cast is unchecked, so
		// its elements must be pairs of Integer and Object.
		final List<Pair<Integer,Object>> items = (List<Pair<Integer,Object>>) info;
		if (null == items || 0 == items.size()) {
			return;
		}
		// Always reads position 0, whatever position this holder is bound at. A null pair, a null
		// DetailedInfo or a null item list ends the bind and leaves the views as they were.
		Pair<Integer,Object> boxInfo = items.get(0);
		if (boxInfo == null) {
			return;
		}
		DetailedInfo baseInfo = (DetailedInfo) boxInfo.second;
		if (null == baseInfo ||null == baseInfo.items) {
			return;
		}
		// Works on a copy, so all the indexed reads below come from one snapshot of the record's
		// items.
		List<DetailedInfo.DetailItem> infoList = new ArrayList<>(baseInfo.items);
		// With fewer than nine items nothing is updated, and a recycled holder keeps the text from
		// its last bind. With nine or more, indices 0 to 8 fill the rows in order and any further
		// items are ignored.
		if(infoList.size() < 9){
			return;
		}
		brandName.setText(infoList.get(0).name);
		brandValue.setText(infoList.get(0).value);
		
		modelName.setText(infoList.get(1).name);
		modelValue.setText(infoList.get(1).value);
		
		cpuName.setText(infoList.get(2).name);
		cpuValue.setText(infoList.get(2).value);
		
		ramName.setText(infoList.get(3).name);
		ramValue.setText(infoList.get(3).value);
		
		storageName.setText(infoList.get(4).name);
		storageValue.setText(infoList.get(4).value);
		
		androidName.setText(infoList.get(5).name);
		androidValue.setText(infoList.get(5).value);
		
		// TextUtils.isEmpty is true for null or "", so a missing rear camera value hides the row.
		// A later bind that has a value sets it visible again, which matters because visibility
		// stays on a recycled view.
		if (!TextUtils.isEmpty(infoList.get(6).value)) {
			rearCameraRow.setVisibility(View.VISIBLE);
			rearCameraName.setText(infoList.get(6).name);
			rearCameraValue.setText(infoList.get(6).value);
		}else{
			rearCameraRow.setVisibility(View.GONE);
		}
		
		// The front camera row follows the same rule, using item 7.
		if (!TextUtils.isEmpty(infoList.get(7).value)) {
			frontCameraRow.setVisibility(View.VISIBLE);
			frontCameraName.setText(infoList.get(7).name);
			frontCameraValue.setText(infoList.get(7).value);
		}else{
			frontCameraRow.setVisibility(View.GONE);
		}
		
		// Resolution, like the first six rows, is never hidden; an empty value shows as blank
		// text.
		resolutionName.setText(infoList.get(8).name);
		resolutionValue.setText(infoList.get(8).value);
	}
}
