/*
 * Keeps liked and watched video IDs as two JSON lists, each under its own key in a private
 * preferences file. Adds and removes read the whole list, change it and save it back, so IDs stay
 * unique and keep their insertion order.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SharedPrefHelper(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun saveLikedVideos(likedVideos: ArrayList<Int>) {
        val jsonString = gson.toJson(likedVideos)
        sharedPreferences.edit().putString(KEY_LIKED_VIDEOS, jsonString).apply()
    }

    fun getLikedVideos(): ArrayList<Int> {
        val jsonString = sharedPreferences.getString(KEY_LIKED_VIDEOS, null)
        // A missing or empty stored string yields a new empty list instead of being passed to
        // Gson.
        return if (jsonString.isNullOrEmpty()) {
            arrayListOf()
        } else {
            // The TypeToken carries the generic list type, so Gson builds a list of Int values
            // rather than untyped numbers.
            gson.fromJson(jsonString, object : TypeToken<ArrayList<Int>>() {}.type)
        }
    }

    // Add an item to the liked videos list
    fun addLikedVideo(videoId: Int) {
        val likedVideos = getLikedVideos()
        if (!likedVideos.contains(videoId)) {
            likedVideos.add(videoId)
            saveLikedVideos(likedVideos)
        }
    }

    // Remove an item from the liked videos list
    fun removeLikedVideo(videoId: Int) {
        val likedVideos = getLikedVideos()
        if (likedVideos.contains(videoId)) {
            // Kotlin's remove here takes the ID as an element, not as an index, and drops its
            // first match.
            likedVideos.remove(videoId)
            saveLikedVideos(likedVideos)
        }
    }

    // Clear the liked videos list
    fun clearLikedVideos() {
        // Removing the key makes the next getLikedVideos call return an empty list.
        sharedPreferences.edit().remove(KEY_LIKED_VIDEOS).apply()
    }


    fun saveWatchVideos(watchVideos: ArrayList<Int>) {
        val jsonString = gson.toJson(watchVideos)
        sharedPreferences.edit().putString(KEY_WATCH_VIDEOS, jsonString).apply()
    }

    fun getWatchVideos(): ArrayList<Int> {
        val jsonString = sharedPreferences.getString(KEY_WATCH_VIDEOS, null)
        return if (jsonString.isNullOrEmpty()) {
            arrayListOf()
        } else {
            gson.fromJson(jsonString, object : TypeToken<ArrayList<Int>>() {}.type)
        }
    }

    // Add an item to the watchVideosList
    fun addWatchVideo(videoId: Int) {
        val watchVideos = getWatchVideos()
        // Skips saving when the ID is already listed, so repeated watches add nothing.
        if (!watchVideos.contains(videoId)) {
            watchVideos.add(videoId)
            saveWatchVideos(watchVideos)
        }
    }

    companion object {
        private const val KEY_LIKED_VIDEOS = "liked_videos"
        private const val KEY_WATCH_VIDEOS = "watch_videos"
    }

}
