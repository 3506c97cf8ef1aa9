/*
 * Sends duplicate-photo analytics events under "duplicatedphoto" with an empty page prefix.
 * reportPhotoAction goes through FBPageEvent.simpleReport, and reportPhotoActionRecorded queues an
 * FBPageEvent carrying "1" through DataReporter.
 */
package com.smart.cleaner.fullDiskCleanUp;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;

public class DuplicatePhotoReport {


	static String pagePrefix = "";

	public static void reportPhotoAction( String posAction){
        FBPageEvent.simpleReport(pagePrefix,
				"duplicatedphoto",posAction);
    }

	public static void reportPhotoActionRecorded( String posAction){
		DataReporter.getInstance().report( new FBPageEvent(pagePrefix,
				"duplicatedphoto",posAction,"1"));
	}

}
