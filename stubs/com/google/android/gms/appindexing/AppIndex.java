/*
 * Stand-in for AppIndex of Google Play services app indexing (com.google.android.gms.appindexing),
 * which Maven Central does not serve: the app-indexing service a GoogleApiClient is built with,
 * and its API.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
