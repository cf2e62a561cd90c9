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
import g.j.a.f_2

abstract class BaseFragment : Fragment() {
    abstract val layoutId: Int
    abstract fun initView()
    open val pageName: String get() = "none"
    var hud: KProgressHUD? = null
    /**
     * No parent counts as visible. A parent that is not a BaseFragment counts as not visible, so
     * onVisible never fires from onResume or setUserVisibleHint for such children.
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

    open fun onInvisible()   { f_2.b("BaseFragment").b("[onInvisible] [$pageName] ${javaClass.simpleName}")}
    open fun onVisible()     { f_2.b("BaseFragment").b("[onVisible] [$pageName] ${javaClass.simpleName}")}

    override fun onAttach(context: Context) {
        f_2.b("BaseFragment").b("[onAttach] [$pageName] ${javaClass.simpleName}")
        // The fragment shares the activity's hud, so hideLoading in onDetach hides the activity's
        // indicator too.
        hud = (activity as BaseActivity)?.hud
        super.onAttach(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        f_2.b("BaseFragment").b("[onCreate] [$pageName] ${javaClass.simpleName}")
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        f_2.b("BaseFragment").b("[onCreateView] [$pageName] ${javaClass.simpleName}")
        return inflater.inflate(layoutId, null)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        f_2.b("BaseFragment").b("[onViewCreated] [$pageName] ${javaClass.simpleName}")
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    override fun onDestroy() {
        f_2.b("BaseFragment").b("[onDestroy] [$pageName] ${javaClass.simpleName}")
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        f_2.b("BaseFragment").b("[onDestroyView] [$pageName] ${javaClass.simpleName}")
    }

    override fun onDetach() {
        f_2.b("BaseFragment").b("[onDetach] [$pageName] ${javaClass.simpleName}")
        hideLoading()
        super.onDetach()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden changes report only while resumed. Before resume, onResume decides visibility
        // instead.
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
        f_2.b("BaseFragment").b("[onPause] [$pageName] ${javaClass.simpleName}")
        // Mirrors the condition in onResume, so onInvisible pairs only with an earlier onVisible.
        if (userVisibleHint && !isHidden && isParentVisible) {
            onInvisible()
        }
    }

    @CallSuper
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        q.a.a.c.b(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        f_2.b("BaseFragment").b("[onResume] [$pageName] ${javaClass.simpleName}")
        if (userVisibleHint && !isHidden && isParentVisible) {
            onVisible()
        }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The comparison must run before super, because super updates userVisibleHint and the two
        // values would then always be equal.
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
     * Style and cancelable apply only when the hud is first created here. Later calls, or a hud
     * taken from the activity, keep their existing settings. A messageResId of -1 leaves the
     * current label unchanged.
     */
    fun startLoading(@StringRes messageResId: Int = -1, style: KProgressHUD.Style = KProgressHUD.Style.SPIN_INDETERMINATE, cancelable: Boolean = true) {
        if (hud == null) {
            hud = KProgressHUD.h(activity)
                    .apply { m(style) }
                    .apply { k(cancelable) }
        }
        if (messageResId != -1) {
            hud?.l(resources.getString(messageResId))
        }
        hud?.n()
    }

    fun hideLoading() {
        hud?.i()
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        // Always returns false, whatever the permission.
        return false
    }

}
