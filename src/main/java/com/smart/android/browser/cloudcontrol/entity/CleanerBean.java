package com.smart.android.browser.cloudcontrol.entity;

/**
 * The cloud config answer of the cleaner host: a status code (200 when it holds data) and the
 * data.
 */
public class CleanerBean extends CloudAnswer<CleanerDataBean> {
}
