/*
 * Single-method callback that hands back a result of any type, including a collection.
 */
package com.veltania.tools;

public interface ICallbackResult {
    void OnBackResult(Object s);//参数也可以是集合
}
