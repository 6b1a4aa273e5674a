/*
 * Stand-in for Api of Google Play services (com.google.android.gms.common.api), whose AARs are not
 * used here: names a service a GoogleApiClient connects to.
 */
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
