/*
 * Declares an empty public class with no fields or methods.
 */
package com.welrofen.tracking.gpsmaps;

public class Constants {
}
