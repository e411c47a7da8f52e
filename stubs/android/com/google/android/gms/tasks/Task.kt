// Stand-in for Google Play services' com.google.android.gms.tasks (host service): a Task that is
// created complete; its listeners run on the main looper, as the real ones do.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

class Task<T> private constructor(private val value: T?, private val error: Exception?) {

    val isSuccessful: Boolean get() = error == null

    @Suppress("UNCHECKED_CAST")
    val result: T
        get() {
            if (error != null) throw RuntimeException(error)
            return value as T
        }

    /** Throws the failure when it is of [type], as the real `getResult(Class)` does. */
    fun <X : Throwable> getResult(type: Class<X>): T {
        if (type.isInstance(error)) throw type.cast(error)!!
        return result
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        if (error == null) Handler(Looper.getMainLooper()).post { listener.onSuccess(result) }
        return this
    }

    companion object {
        internal fun <T> forResult(value: T): Task<T> = Task(value, null)
        internal fun <T> forException(error: Exception): Task<T> = Task(null, error)
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
