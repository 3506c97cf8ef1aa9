/*
 * Answers a delegate call with a new Bundle whose "result" long is ScanHelper.getCount for the
 * Context passed as the first extra argument.
 */
package com.smart.antivirus.delegate;

import android.content.Context;
import android.os.Bundle;

import com.smart.antivirus.scan.ScanHelper;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class ResultBundleDelegate implements DelegateCall {

  @Override public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
    Context context = null;
    if (objects.length > 0 && objects[0] != null) {
      if (objects[0] instanceof Context) {
        context = (Context) objects[0];
      }
    }

    // A missing, null or non-Context first argument gives null instead of a Bundle, and the
    // incoming bundle is never read.
    if (context != null) {
      Bundle result = new Bundle();
      result.putLong("result", ScanHelper.getCount(context));
      return result;
    }
    return null;
  }
}
