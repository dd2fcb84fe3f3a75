/*
 * Declares no methods, so implementing it imposes no obligations at all.
 */
package com.zalvarex.filemanager.explorer.oncliclk;

public interface OnLongSelectedImage {
}
