/*
 * Logs each fragment lifecycle step under the BaseFragment tag with pageName and class name,
 * inflates layoutId and calls initView once the view exists. onVisible and onInvisible come from
 * three sources: resume and pause, hidden changes, and user-visible-hint changes. Each fires only
 * while the fragment is resumed, or when the hint, hidden and parent checks all pass. A progress
 * HUD is taken from the host activity on attach, created on demand in startLoading and shared back
 * to that activity, and dismissed on detach. Permission results are forwarded to EasyPermissions.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.kaopiz.kprogresshud.KProgressHUD
import com.orhanobut.logger.Logger
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseFragment : Fragment() {
    abstract val layoutId: Int
    abstract fun initView()
    open val pageName: String get() = "none"
    var hud: KProgressHUD? = null
    /**
     * True for a top-level fragment. For a nested one, it is true only when the direct parent is a
     * BaseFragment that is hinted visible, not hidden and resumed; it is false for any other
     * parent type, and ancestors above the parent are not checked.
     */
    open val isParentVisible: Boolean get() {
        val parentFragment = parentFragment
        if (parentFragment != null) {
            if (parentFragment is BaseFragment) {
                return parentFragment.userVisibleHint && !parentFragment.isHidden && parentFragment.isResumed
            }
            return false
        }
        return true
    }

    open fun onInvisible()   { Logger.t("BaseFragment").d("[onInvisible] [$pageName] ${javaClass.simpleName}")}
    open fun onVisible()     { Logger.t("BaseFragment").d("[onVisible] [$pageName] ${javaClass.simpleName}")}

    override fun onAttach(context: Context) {
        Logger.t("BaseFragment").d("[onAttach] [$pageName] ${javaClass.simpleName}")
        hud = (activity as BaseActivity)?.hud
        super.onAttach(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.t("BaseFragment").d("[onCreate] [$pageName] ${javaClass.simpleName}")
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.t("BaseFragment").d("[onCreateView] [$pageName] ${javaClass.simpleName}")
        return inflater.inflate(layoutId, null)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.t("BaseFragment").d("[onViewCreated] [$pageName] ${javaClass.simpleName}")
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so subclasses can look up views in the inflated layout, and it runs
        // again on every onViewCreated.
        initView()
    }
    override fun onDestroy() {
        Logger.t("BaseFragment").d("[onDestroy] [$pageName] ${javaClass.simpleName}")
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.t("BaseFragment").d("[onDestroyView] [$pageName] ${javaClass.simpleName}")
    }

    override fun onDetach() {
        Logger.t("BaseFragment").d("[onDetach] [$pageName] ${javaClass.simpleName}")
        // Since the HUD may be shared with the activity, this also closes a dialog the activity
        // started.
        hideLoading()
        super.onDetach()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden change on a fragment that is not resumed raises no event; the next onResume
        // decides with its own check.
        if (isResumed) {
            if (!hidden){
                onVisible()
            } else {
                onInvisible()
            }

        }
    }

    override fun onPause() {
        super.onPause()
        Logger.t("BaseFragment").d("[onPause] [$pageName] ${javaClass.simpleName}")
        // Uses the same three-part test as onResume, so this onInvisible pairs with the onVisible
        // that resume raised; a fragment that is hidden or hinted invisible gets neither.
        if (userVisibleHint && !isHidden && isParentVisible) {
            onInvisible()
        }
    }

    @CallSuper
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        Logger.t("BaseFragment").d("[onResume] [$pageName] ${javaClass.simpleName}")
        if (userVisibleHint && !isHidden && isParentVisible) {
            onVisible()
        }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Computed before super updates userVisibleHint, so setting the same value twice raises no
        // second event.
        val visibleToUserChanged = isVisibleToUser != userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed && visibleToUserChanged) {
            if (isVisibleToUser) {
                onVisible()
            } else {
                onInvisible()
            }
        }
    }


    /**
     * -1 means no label. The HUD is built only on the first call, so later style and cancelable
     * values are ignored once it exists, while a new messageResId still replaces the label.
     */
    fun startLoading(@StringRes messageResId: Int = -1, style: KProgressHUD.Style = KProgressHUD.Style.SPIN_INDETERMINATE, cancelable: Boolean = true) {
        if (hud == null) {
            hud = KProgressHUD.create(activity)
                    .apply { setStyle(style) }
                    .apply { setCancellable(cancelable) }
            // Shared with the activity, so the activity's hideLoading closes it too.
            (activity as? BaseActivity)?.hud = hud
        }
        if (messageResId != -1) {
            hud?.setLabel(resources.getString(messageResId))
        }
        hud?.show()
    }

    fun hideLoading() {
        hud?.dismiss()
    }

    /**
     * Returns false for every permission, replacing the platform answer.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    companion object {
        /** The Java form of startLoading's defaults: bit 1 messageResId, bit 2 style, bit 4 cancelable. */
        @JvmStatic
        fun `showLoading$default`(fragment: BaseFragment, messageResId: Int, style: KProgressHUD.Style?, cancelable: Boolean, mask: Int, marker: Any?) {
            // For example, mask 5 with messageResId 7 and cancelable false gives startLoading(-1,
            // style or SPIN_INDETERMINATE, true): bits 1 and 4 override those arguments, and a
            // null style falls back to SPIN_INDETERMINATE even when bit 2 is clear.
            fragment.startLoading(if (mask and 1 != 0) -1 else messageResId,
                    if (mask and 2 != 0 || style == null) KProgressHUD.Style.SPIN_INDETERMINATE else style,
                    if (mask and 4 != 0) true else cancelable)
        }
    }
}
