/*
 * Holds an AdUnitId, exposed as unitId, and an AdStyle, both read-only after construction.
 */
package com.smart.cleaner.adlibrary.loader.adver

class AdSlot(
    uAdid: AdUnitId,
    val style: AdStyle
) {
    val unitId: AdUnitId = uAdid
}
