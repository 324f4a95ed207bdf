/*
 * Declares an empty final class with no fields or methods.
 */
package com.rd.sfqz;

public final class EmptyHolder {
}
