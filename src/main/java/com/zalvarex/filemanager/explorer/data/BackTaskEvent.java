/*
 * Carries no data; receivers react to its class alone.
 */
package com.zalvarex.filemanager.explorer.data;

public class BackTaskEvent {
}
