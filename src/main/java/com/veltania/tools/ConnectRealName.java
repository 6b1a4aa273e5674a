/*
 * Callback through which runConnect reports whether the user is verified.
 */
package com.veltania.tools;

public interface ConnectRealName {
	void getRealName(boolean hasNamed);
}
