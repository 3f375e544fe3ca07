/*
 * Holds three process-wide flags that start false and keep the last value written until the
 * process ends.
 */
package com.caldevex

/**
 * Which bottom-navigation screens are already loaded, so that selecting their tab again does not
 * reload them.
 */
object CustomStatic {
    var isHomeLoaded: Boolean = false
    var isTopicLoaded: Boolean = false
    var isProgressLoaded: Boolean = false
}
