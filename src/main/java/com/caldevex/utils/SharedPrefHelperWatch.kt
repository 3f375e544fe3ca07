/*
 * Keeps a list of watched video ids in the private MyPreferences store, as one JSON string under
 * watch_videos that Gson converts both ways. Adding and removing read the whole list, change it
 * and write it back, so each change replaces the stored value. Clearing deletes the key.
 */
package com.caldevex.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SharedPrefHelperWatch(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
    private val gson = Gson()

    companion object {
        private const val KEY_WATCH_VIDEOS = "watch_videos"
    }

    // Save ArrayList<Int> watched videos
    fun saveWatchVideos(watchVideos: ArrayList<Int>) {
        val jsonString = gson.toJson(watchVideos)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getWatchVideos sees the new list.
        sharedPreferences.edit().putString(KEY_WATCH_VIDEOS, jsonString).apply()
    }

    // Retrieve ArrayList<Int> watched videos
    fun getWatchVideos(): ArrayList<Int> {
        val jsonString = sharedPreferences.getString(KEY_WATCH_VIDEOS, null)
        // A missing key and an empty string both yield a fresh empty list.
        return if (jsonString.isNullOrEmpty()) {
            ArrayList()
        } else {
            // The TypeToken keeps the generic element type, so Gson builds a list of Int rather
            // than its default number type.
            val type = object : TypeToken<ArrayList<Int>>() {}.type
            gson.fromJson(jsonString, type)
        }
    }

    // Add a single watched video (if not already present)
    fun addWatchVideo(videoId: Int) {
        val watchVideos = getWatchVideos()
        // Duplicates are skipped, and nothing is written when the id is already stored.
        if (!watchVideos.contains(videoId)) {
            watchVideos.add(videoId)
            saveWatchVideos(watchVideos)
        }
    }

    // Remove a watched video
    fun removeWatchVideo(videoId: Int) {
        val watchVideos = getWatchVideos()
        if (watchVideos.contains(videoId)) {
            // With an Int argument this removes the first matching value, not the item at that
            // index.
            watchVideos.remove(videoId)
            saveWatchVideos(watchVideos)
        }
    }

    // Clear all watched videos
    fun clearWatchVideos() {
        sharedPreferences.edit().remove(KEY_WATCH_VIDEOS).apply()
    }
}
