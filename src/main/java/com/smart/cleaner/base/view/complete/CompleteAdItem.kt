package com.smart.cleaner.base.view.complete

import com.smart.cleaner.util.multitype.ItemModel

/**
 * List model with no data, drawn by CompleteAdAdapter as an ad row.
 */
class CompleteAdItem : ItemModel
