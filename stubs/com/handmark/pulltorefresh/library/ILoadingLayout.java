/*
 * Stand-in for ILoadingLayout of the PullToRefresh library (com.handmark.pulltorefresh.library),
 * which Maven Central does not serve: the texts a pull-to-refresh header or footer shows.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /** Text shown while the user pulls, before the release point is reached. */
    void setPullLabel(CharSequence pullLabel);

    /** Text shown while the refresh runs. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Text shown once the pull is far enough that letting go starts a refresh. */
    void setReleaseLabel(CharSequence releaseLabel);
}
