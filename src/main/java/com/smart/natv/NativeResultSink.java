/*
 * Empty marker type passed as the result sink argument to NativeScanner's native methods.
 */
package com.smart.natv;

public interface NativeResultSink {

}
