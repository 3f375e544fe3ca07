/*
 * Single-method interface: callers invoke refresh, and each implementer decides how its pages
 * rebuild.
 */
package com.caldevex.data

/**
 * A pager that can rebuild its pages.
 */
interface ActionFeed {
    fun refresh()
}
