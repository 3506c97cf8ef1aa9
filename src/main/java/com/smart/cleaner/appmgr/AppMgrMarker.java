/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package com.smart.cleaner.appmgr;

public interface AppMgrMarker {
}
