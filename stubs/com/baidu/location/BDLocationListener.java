/*
 * Stand-in for BDLocationListener of the Baidu location SDK (com.baidu.location), which Maven Central
 * does not serve: told each location fix.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
