/*
 * Maps integer keys to delegate objects: key 0 yields a ResultBundleDelegate for getCall, and any
 * other key, like every getAction key, yields null.
 */
package com.smart.antivirus.delegate;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateProvider;

public class DelegateFactory implements DelegateProvider {
  @Override public DelegateCall getCall(int key) {
    switch (key) {
      case 0:
        return new ResultBundleDelegate();
    }
    return null;
  }

  @Override public DelegateAction getAction(int key) {
    return null;
  }
}
