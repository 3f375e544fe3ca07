/*
 * Holds one comment's numeric id, which defaults to zero.
 */
package com.caldevex.data

data class CommentL(
    var comment_id: Int = 0
)
