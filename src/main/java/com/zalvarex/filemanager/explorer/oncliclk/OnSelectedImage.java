/*
 * Empty interface with no methods, so implementers owe nothing to satisfy it.
 */
package com.zalvarex.filemanager.explorer.oncliclk;

public interface OnSelectedImage {
}
