/*
 * Tracks the app's activities through one platform lifecycle listener that App registers on itself
 * in onCreate, and passes each event on to its own listener lists. Each dispatch copies the
 * relevant list under that list's lock and calls listeners outside the lock, so a listener may
 * register or unregister during delivery without changing the current round. Started and stopped
 * events drive a counter that raises app-wide foreground and background events. A stop caused by a
 * configuration change stops the matching restart from counting as a new foreground. Created
 * activities are held weakly, and the companion exposes the App instance and the most recently
 * started activity.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.Collections

open class App : Application() {
    /**
     * Number of activities between onStart and onStop, where 0 means the app is in the background;
     * only updateVisibility changes it.
     */
    private var startedCount = 0
    /**
     * Set by the last stop if that activity was stopping for a configuration change, then read and
     * cleared by the next start, so a recreated activity's stop/start pair raises neither
     * background nor foreground.
     */
    private var changingConfigurations //横竖屏切换
            = false
    private val applicationCallbacks: MutableList<ApplicationCallbacks>
    private val lifecycleCallbacks: MutableList<ActivityLifecycleCallbacks>
    private val userCallbacks: MutableList<ActivityUserCallbacks>
    /**
     * Weak references to created activities, appended in onActivityCreated and trimmed in
     * onActivityDestroyed, so this list does not keep a finished activity in memory.
     */
    private val activities: MutableList<WeakReference<*>>

    /**
     * Each list is guarded by its own monitor. Duplicates are allowed, so a callback registered
     * twice gets every event twice, and unregister removes only one occurrence.
     */
    fun registerApplicationCallbacks(callback: ApplicationCallbacks) { synchronized(applicationCallbacks) { applicationCallbacks.add(callback) } }
    fun unregisterApplicationCallbacks(callback: ApplicationCallbacks) { synchronized(applicationCallbacks) { applicationCallbacks.remove(callback) } }
    fun registerLifecycleCallbacks(callback: ActivityLifecycleCallbacks) { synchronized(lifecycleCallbacks) { lifecycleCallbacks.add(callback) } }
    fun unregisterLifecycleCallbacks(callback: ActivityLifecycleCallbacks) { synchronized(lifecycleCallbacks) { lifecycleCallbacks.remove(callback) } }
    fun registerUserCallbacks(callback: ActivityUserCallbacks) { synchronized(userCallbacks) { userCallbacks.add(callback) } }
    fun unregisterUserCallbacks(callback: ActivityUserCallbacks) { synchronized(userCallbacks) { userCallbacks.remove(callback) } }

    /**
     * Copies the list under its lock so the dispatcher loops over a fixed array; returns null
     * instead of an empty array when nothing is registered, and every dispatcher checks for that
     * null before looping.
     */
    private fun snapshotLifecycleCallbacks(): Array<ActivityLifecycleCallbacks>? {
        var array: Array<ActivityLifecycleCallbacks>?
        synchronized(lifecycleCallbacks) { array = if (lifecycleCallbacks.size > 0) lifecycleCallbacks.toTypedArray() else null }
        return array
    }

    private fun snapshotUserCallbacks(): Array<ActivityUserCallbacks>? {
        var array: Array<ActivityUserCallbacks>?
        synchronized(userCallbacks) { array = if (userCallbacks.size > 0) userCallbacks.toTypedArray() else null }
        return array
    }

    private fun snapshotApplicationCallbacks(): Array<ApplicationCallbacks>? {
        var array: Array<ApplicationCallbacks>?
        synchronized(applicationCallbacks) { array = if (applicationCallbacks.size > 0) applicationCallbacks.toTypedArray() else null }
        return array
    }

    /**
     * Like every dispatcher here, calls listeners in registration order on the calling thread; a
     * listener that throws ends delivery to the listeners after it.
     */
    fun dispatchActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        val callbacks = snapshotLifecycleCallbacks()
        if (callbacks != null) {
            for (cb in callbacks) {
                cb.onActivityCreated(activity, savedInstanceState)
            }
        }
    }

    fun dispatchActivityDestroyed(activity: Activity?) {
        val callbacks = snapshotLifecycleCallbacks()
        if (callbacks != null) {
            for (cb in callbacks) {
                cb.onActivityDestroyed(activity)
            }
        }
    }

    fun dispatchActivityPaused(activity: Activity?) {
        val callbacks = snapshotLifecycleCallbacks()
        if (callbacks != null) {
            for (cb in callbacks) {
                cb.onActivityPaused(activity)
            }
        }
    }

    fun dispatchActivityResumed(activity: Activity?) {
        val callbacks = snapshotLifecycleCallbacks()
        if (callbacks != null) {
            for (cb in callbacks) {
                cb.onActivityResumed(activity)
            }
        }
    }

    fun dispatchActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        val callbacks = snapshotLifecycleCallbacks()
        if (callbacks != null) {
            for (cb in callbacks) {
                cb.onActivitySaveInstanceState(activity, outState)
            }
        }
    }

    /**
     * Counts the start before notifying listeners, so onAppForeground runs before the
     * onActivityStarted listeners; the flag left by the previous stop is used here and reset, so
     * it excuses only one start.
     */
    fun dispatchActivityStarted(activity: Activity?) {
        updateVisibility(true, changingConfigurations)
        changingConfigurations = false
        if (activity != null) {
            // Replaced on every start, including a configuration-change restart; a null activity
            // leaves the previous reference in place.
            activityRef = WeakReference(activity)
        }
        val callbacks = snapshotLifecycleCallbacks()
        if (callbacks != null) {
            for (cb in callbacks) {
                cb.onActivityStarted(activity)
            }
        }
    }

    /**
     * Reads isChangingConfigurations before the count drops. For example, rotating the only
     * visible activity takes startedCount from 1 to 0 without onAppBackground, and its restart
     * takes it back to 1 without onAppForeground.
     */
    fun dispatchActivityStopped(activity: Activity?) {
        changingConfigurations = activity != null && Companion.isChangingConfigurations(activity)
        updateVisibility(false, changingConfigurations)
        val callbacks = snapshotLifecycleCallbacks()
        if (callbacks != null) {
            for (cb in callbacks) {
                cb.onActivityStopped(activity)
            }
        }
    }

    /**
     * Delivers to userCallbacks, a list separate from the lifecycle listeners, so registering for
     * one kind never delivers the other.
     */
    fun dispatchUserActivityAttached(activity: Activity) {
        val callbacks = snapshotUserCallbacks()
        if (callbacks != null) {
            for (cb in callbacks) {
                cb.onActivityAttached(activity)
            }
        }
    }

    fun dispatchUserActivityDetached(activity: Activity) {
        val callbacks = snapshotUserCallbacks()
        if (callbacks != null) {
            for (cb in callbacks) {
                cb.onActivityDetached(activity)
            }
        }
    }

    /**
     * Passes this App as the Application argument; updateVisibility calls it only on the 0 to 1
     * step.
     */
    private fun dispatchAppForeground() {
        val cbs = snapshotApplicationCallbacks()
        if (cbs != null) {
            for (cb in cbs) {
                cb.onAppForeground(this)
            }
        }
    }

    private fun dispatchAppBackground() {
        val cbs = snapshotApplicationCallbacks()
        if (cbs != null) {
            for (cb in cbs) {
                cb.onAppBackground(this)
            }
        }
    }

    /**
     * Sets the companion's app before registering the listener, so code reached from the first
     * lifecycle event can already use App.get(); before this runs, reading the lateinit app
     * throws.
     */
    override fun onCreate() {
        super.onCreate()
        app = this // 获得一个Application实例
        registerActivityCallbacks()
    }

    private fun registerActivityCallbacks() {
        // Adapts the platform listener to this class's dispatch methods, forwarding each argument
        // unchanged.
        val activityCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                dispatchActivityCreated(activity, savedInstanceState)
                // Added after the listeners run, so a listener's onActivityCreated sees the
                // activity before it is in activities.
                activities.add(WeakReference(activity))
            }

            override fun onActivityDestroyed(activity: Activity) {
                dispatchActivityDestroyed(activity)
                // drop the first entry that is cleared or points at the destroyed activity
                val iterator: MutableIterator<WeakReference<*>> = activities.iterator()
                while (iterator.hasNext()) {
                    // Compares by identity (===), so only the same instance matches; get() gives
                    // null once the activity has been collected.
                    val current = iterator.next().get() as Activity?
                    if (current == null || current === activity) {
                        iterator.remove()
                        break
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                dispatchActivityPaused(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                dispatchActivityResumed(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                dispatchActivitySaveInstanceState(activity, outState)
            }

            override fun onActivityStarted(activity: Activity) {
                dispatchActivityStarted(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                dispatchActivityStopped(activity)
            }
        }
        registerActivityLifecycleCallbacks(activityCallbacks)
    }

    /**
     * Foreground fires only on the 0 to 1 step and background only on the 1 to 0 step, and each is
     * suppressed when the step comes from a configuration change. For example, with A started (1),
     * B starting (2) and then A stopping (1) raise nothing.
     */
    private fun updateVisibility(started: Boolean, forConfigurationChange: Boolean) {
        if (started) {
            startedCount++
            if (startedCount == 1 && !forConfigurationChange) {
                dispatchAppForeground()
            }
        } else {
            startedCount--
            if (startedCount == 0 && !forConfigurationChange) {
                dispatchAppBackground()
            }
        }
    }

    /**
     * Receives the app-wide transitions worked out in updateVisibility, not per-activity events.
     */
    interface ApplicationCallbacks {
        fun onAppForeground(app: Application)
        fun onAppBackground(app: Application)
    }

    /**
     * Mirrors the platform listener but with nullable parameters, so the public dispatch methods
     * accept null. A null activity passed to dispatchActivityStopped counts as not changing
     * configurations.
     */
    interface ActivityLifecycleCallbacks {
        fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?)
        fun onActivityDestroyed(activity: Activity?)
        fun onActivityPaused(activity: Activity?)
        fun onActivityResumed(activity: Activity?)
        fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?)
        fun onActivityStarted(activity: Activity?)
        fun onActivityStopped(activity: Activity?)
    }

    interface ActivityUserCallbacks {
        fun onActivityAttached(activity: Activity?)
        fun onActivityDetached(activity: Activity?)
    }

    companion object {
        /**
         * Set in onCreate; the private setter stops other code from replacing it.
         */
        lateinit var app: App
        private set

        /** Java callers reach the companion as App.companion. */
        @JvmField
        val companion = this

        /**
         * getInstance, get and getContext all return the same instance, and each throws if called
         * before App.onCreate has set app.
         */
        @JvmStatic
        fun getInstance(): App = app

        @JvmStatic
        fun get(): App = app

        @JvmStatic
        fun getContext(): Context = app



        /**
         * Holds the last started activity weakly and is not reset on stop or destroy, so
         * currentActivity returns that activity until the next start, or null after it is
         * collected. Before any activity has started, reading currentActivity throws because the
         * lateinit is unset.
         */
        private lateinit var activityRef: WeakReference<Activity?>
        val currentActivity: Activity?
            get() = activityRef.get()

        private fun isChangingConfigurations(activity: Activity): Boolean {
            return activity.isChangingConfigurations
        }
    }

    /**
     * Runs when App is constructed, before onCreate, so the lists exist before any register call
     * or lifecycle event. Only activities is wrapped with Collections.synchronizedList; the three
     * callback lists rely on the synchronized blocks around each access instead.
     */
    init {
        applicationCallbacks = ArrayList()
        lifecycleCallbacks = ArrayList()
        userCallbacks = ArrayList()
        ArrayList<Any>()
        ArrayList<Any>()
        activities = Collections.synchronizedList(ArrayList())
    }
}
