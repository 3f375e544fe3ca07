/*
 * Callbacks for CommonDialog: onLeftClick for the left button, and onRightClick with the typed
 * text for the right one.
 */
package com.caldevex

interface CommonDialogClickListener {
    fun onLeftClick()
    fun onRightClick(editableData: String)
}
