/*
 * A callback that hands one untyped result object to its listener.
 */
package com.raldeto.maiysdk.interfaces;

public interface OnCallBackListener {
    void callBack(Object object);
}
