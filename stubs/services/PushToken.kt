/*
 * Stand-in for Firebase Cloud Messaging's token service, which can't be reached here: a Robolectric
 * shadow, listed in robolectric.properties. The first fetch makes up a token for this app install
 * and keeps it in the app's storage; every later fetch gets the same one.
 */
package stubs.services

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID

/**
 * getToken returns an already-completed task with a random UUID kept in shared preferences, unlike
 * Firebase, which fetches its token over the network.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    @Implementation
    fun getToken(): Task<String> {
        val store = RuntimeEnvironment.getApplication().getSharedPreferences("push_token", Context.MODE_PRIVATE)
        val token = store.getString("token", null)
            ?: UUID.randomUUID().toString().also { store.edit().putString("token", it).apply() }
        return Tasks.forResult(token)
    }
}
