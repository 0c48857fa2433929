/*
 * Declares an empty interface with no methods to implement.
 */
package com.weltavia.hindinews.utillity;

public interface MarkerInterface {
}
