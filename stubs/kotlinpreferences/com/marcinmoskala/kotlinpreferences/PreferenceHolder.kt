/*
 * Stand-in for PreferenceHolder of the kotlin-preferences library, which the registry does not
 * serve. Only the members that Pref and AppInit call: each property is kept in the app's default
 * SharedPreferences under its own name.
 */
package com.marcinmoskala.kotlinpreferences

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

abstract class PreferenceHolder {

    protected inline fun <reified T : Any> bindToPreferenceField(default: T): ReadWriteProperty<PreferenceHolder, T> =
        PreferenceField(T::class, default)

    protected inline fun <reified T : Any> bindToPreferenceFieldNullable(): ReadWriteProperty<PreferenceHolder, T?> =
        NullablePreferenceField(T::class)

    class PreferenceField<T : Any>(private val type: KClass<T>, private val default: T) :
        ReadWriteProperty<PreferenceHolder, T> {
        override fun getValue(thisRef: PreferenceHolder, property: KProperty<*>): T =
            read(type, property.name) ?: default

        override fun setValue(thisRef: PreferenceHolder, property: KProperty<*>, value: T) =
            write(type, property.name, value)
    }

    class NullablePreferenceField<T : Any>(private val type: KClass<T>) :
        ReadWriteProperty<PreferenceHolder, T?> {
        override fun getValue(thisRef: PreferenceHolder, property: KProperty<*>): T? =
            read(type, property.name)

        override fun setValue(thisRef: PreferenceHolder, property: KProperty<*>, value: T?) =
            write(type, property.name, value)
    }

    companion object {
        private var preferences: SharedPreferences? = null

        fun setContext(context: Context) {
            preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

        private val prefs: SharedPreferences
            get() = preferences ?: throw IllegalStateException("PreferenceHolder.setContext was not called")

        @Suppress("UNCHECKED_CAST")
        private fun <T : Any> read(type: KClass<T>, key: String): T? {
            if (!prefs.contains(key)) return null
            // Only String, Int, Long, Float and Boolean are handled here, and any other type
            // throws; the kotlin-preferences library can also store other types through a
            // serializer once one is set.
            return when (type) {
                String::class -> prefs.getString(key, null)
                Int::class -> prefs.getInt(key, 0)
                Long::class -> prefs.getLong(key, 0L)
                Float::class -> prefs.getFloat(key, 0f)
                Boolean::class -> prefs.getBoolean(key, false)
                else -> throw IllegalArgumentException("Unsupported preference type $type")
            } as T?
        }

        private fun <T : Any> write(type: KClass<T>, key: String, value: T?) {
            val editor = prefs.edit()
            when {
                value == null -> editor.remove(key)
                type == String::class -> editor.putString(key, value as String)
                type == Int::class -> editor.putInt(key, value as Int)
                type == Long::class -> editor.putLong(key, value as Long)
                type == Float::class -> editor.putFloat(key, value as Float)
                type == Boolean::class -> editor.putBoolean(key, value as Boolean)
                else -> throw IllegalArgumentException("Unsupported preference type $type")
            }
            editor.apply()
        }
    }
}
