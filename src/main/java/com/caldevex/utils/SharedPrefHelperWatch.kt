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
        private const val KEY_LIKED_VIDEOS = "watch_videos"
    }

    // Save ArrayList<Int> liked videos
    fun saveLikedVideos(likedVideos: ArrayList<Int>) {
        val jsonString = gson.toJson(likedVideos)
        // apply() updates the in-memory value at once, so the next read sees the change before the
        // disk write ends.
        sharedPreferences.edit().putString(KEY_LIKED_VIDEOS, jsonString).apply()
    }

    // Retrieve ArrayList<Int> liked videos
    fun getLikedVideos(): ArrayList<Int> {
        val jsonString = sharedPreferences.getString(KEY_LIKED_VIDEOS, null)
        return if (jsonString.isNullOrEmpty()) {
            ArrayList()
        } else {
            val type = object : TypeToken<ArrayList<Int>>() {}.type
            // The TypeToken keeps elements as Int instead of Gson's default Double.
            gson.fromJson(jsonString, type)
        }
    }

    // Add a single liked video (if not already present)
    fun addLikedVideo(videoId: Int) {
        val likedVideos = getLikedVideos()
        if (!likedVideos.contains(videoId)) {
            likedVideos.add(videoId)
            saveLikedVideos(likedVideos)
        }
    }

    // Remove a liked video
    fun removeLikedVideo(videoId: Int) {
        val likedVideos = getLikedVideos()
        if (likedVideos.contains(videoId)) {
            // Removes by value, not index, and only the first match.
            likedVideos.remove(videoId)
            saveLikedVideos(likedVideos)
        }
    }

    // Clear all liked videos
    fun clearLikedVideos() {
        sharedPreferences.edit().remove(KEY_LIKED_VIDEOS).apply()
    }
}
