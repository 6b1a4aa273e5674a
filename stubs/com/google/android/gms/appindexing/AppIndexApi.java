/*
 * Stand-in for AppIndexApi of Google Play services app indexing (com.google.android.gms.appindexing),
 * which Maven Central does not serve. Nothing is sent to Google: it keeps the actions that have
 * been started and not yet ended, by the URL of their Thing.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppIndexApi {

    private final Map<String, Action> started = new LinkedHashMap<>();

    AppIndexApi() {
    }

    /** The user began the action, e.g. opened the page. */
    public synchronized void start(GoogleApiClient client, Action action) {
        started.put(key(action), action);
    }

    /** The user ended the action, e.g. left the page. */
    public synchronized void end(GoogleApiClient client, Action action) {
        started.remove(key(action));
    }

    private static String key(Action action) {
        Thing thing = action.getObject();
        return action.getType() + " " + (thing == null ? "" : thing.getName() + " " + thing.getUrl());
    }
}
