/*
 * Declares an empty final class with no fields or methods.
 */
package com.sy.client;

public final class Marker2 {
}
