/*
 * Room access to lms_notification. Rows sort by noti_datetime as text, so newest-first holds only
 * if that text sorts in time order.
 */
package com.caldevex.domain

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LMSNotiDao {
    @Insert
    fun insert(notification: LMSNotiEntity)

    @Query("SELECT * FROM lms_notification ORDER BY noti_datetime DESC")
    fun getAllByDateTime(): List<LMSNotiEntity>

    @Query("SELECT COUNT(*) FROM lms_notification WHERE isViwed = 0")
    fun getUnreadNotificationCount(): Int

    /**
     * There is no WHERE clause, so every row is set at once.
     */
    @Query("UPDATE lms_notification SET isViwed = :isViwed")
    fun updateISViwed(isViwed: Boolean)

    @Query("DELETE FROM lms_notification")
    fun deleteAll()
}
