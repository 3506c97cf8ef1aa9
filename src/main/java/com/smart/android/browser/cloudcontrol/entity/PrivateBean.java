package com.smart.android.browser.cloudcontrol.entity;

/**
 * The cloud config answer of the standalone privacy browser: a status code (200 when it holds
 * data) and the data.
 */
public class PrivateBean extends CloudAnswer<PrivateDataBean> {
}
