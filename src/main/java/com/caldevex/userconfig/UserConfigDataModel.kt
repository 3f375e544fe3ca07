/*
 * Holds one configuration key-value pair; both strings default to null.
 */
package com.caldevex.userconfig

class UserConfigDataModel {
    var Key: String? = null
    var Value: String? = null
}
