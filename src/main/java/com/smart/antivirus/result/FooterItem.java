/*
 * Marker list item with no state; its type alone selects a row.
 */
package com.smart.antivirus.result;

import com.smart.cleaner.util.multitype.ItemModel;

public class FooterItem implements ItemModel {
}
