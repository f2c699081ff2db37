/*
 * Declares an empty final class with no fields or methods, so it carries no state or behavior.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe;

public final class AppEntry {
}
