/*
 * A ServiceMarker implementation with a no-argument constructor that allocates an empty list and
 * keeps no state.
 */
package com.smart.antivirus.scanprompt;

import java.util.ArrayList;

import com.smart.cleaner.provider.ServiceMarker;

public class EmptyScanList implements ServiceMarker {

    public EmptyScanList() {
        new ArrayList<>(0);
    }
}
