/*
 * Fragment that binds a user's avatar URL, note and footer into header views and lets the user
 * submit a new mood note. Injection fills userRepository on attach; initView then binds the
 * current user, wires throttled click handlers and starts observers. The MoodNoteDialog and the
 * activity-scoped MineViewModel are created lazily on first use. A confirmed note shows loading
 * and goes to the ViewModel, whose userInfo and errorData events hide loading and report the
 * result, while user LiveData updates rebind the header.
 */
package app.mine.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.inject.ViewIds;
import app.base.App;
import app.base.BaseFragment;
import app.cache.UserRepository;
import app.media.Toaster;
import app.model.EventSummary;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.mine.MineViewModel;
import com.quaretro.tongwo.module.setting.SettingAccountActivity;
import com.quaretro.tongwo.module.setting.SettingActivity;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class MineFragment extends BaseHiltFragment {

    public UserRepository userRepository;
    public HashMap _$_findViewCache;
    public final Lazy moodNoteDialogDelegate;
    public final Lazy viewModelDelegate;

    public MineFragment() {
        // Lazy because the constructor runs before attach, when requireContext would throw and
        // userRepository is still null.
        moodNoteDialogDelegate = LazyKt.lazy(() -> new MoodNoteDialog(requireContext(), getUserRepository()));
        // Store and factory both come from the host activity, so fragments of that activity asking
        // for MineViewModel this way get one shared instance.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MineViewModel.class),
                new ActivityStoreSupplier(this), new ActivityFactorySupplier(this));
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // Relies on userRepository being injected in onAttach; while it is null this throws
        // NullPointerException.
        bindUserInfo(userRepository.getUser());

        ViewUtils viewUtils = ViewUtils.INSTANCE;
        LinearLayout llSetting = (LinearLayout) _$_findCachedViewById(ViewIds.llSetting);
        viewUtils.throttledClickAction(llSetting, view -> {
            startActivity(new Intent(getContext(), SettingActivity.class));
            return Unit.INSTANCE;
        });

        // The lazy dialog lives as long as the fragment, across view recreations, so the listener
        // is reset here on each initView.
        getMoodNoteDialog().setConfirmListener(moodNote -> {
            // 7 is the default-argument mask: all three parameters take their defaults.
            BaseFragment.showLoading$default(this, 0, null, false, 7, null);
            getViewModel().updateMoodNote(moodNote);
            return Unit.INSTANCE;
        });

        LinearLayout llDescEntrance = (LinearLayout) _$_findCachedViewById(ViewIds.llDescEntrance);
        viewUtils.throttledClickAction(llDescEntrance, view -> {
            getMoodNoteDialog().show();
            return Unit.INSTANCE;
        });

        ImageView ivEdit = (ImageView) _$_findCachedViewById(ViewIds.ivEdit);
        viewUtils.throttledClickAction(ivEdit, view -> {
            startActivity(new Intent(getContext(), SettingAccountActivity.class));
            return Unit.INSTANCE;
        });

        observeViewModels();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        setupStatusBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing stops them being returned after
        // the view is recreated.
        _$_clearFindViewByIdCache();
    }

    // Looks a view up once and caches it by id until the view is destroyed.
    public View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(viewId);
        // A null from findViewById is stored too, but get then returns null again, so a missing id
        // is searched on every call.
        if (view == null) {
            View root = getView();
            // With no view, before creation or after destruction, nothing is cached and null is
            // returned.
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }

    public final MineViewModel getViewModel() {
        return (MineViewModel) viewModelDelegate.getValue();
    }

    public final MoodNoteDialog getMoodNoteDialog() {
        return (MoodNoteDialog) moodNoteDialogDelegate.getValue();
    }

    public final UserRepository getUserRepository() {
        return userRepository;
    }

    public final void setupStatusBar() {
        // Called from onVisible, so the bar style is applied each time the page becomes visible,
        // not once.
        ImmersionBar.with(this).statusBarColor(R.color.page_grey_background).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    public final void observeViewModels() {
        // Observers are bound to the view lifecycle owner, so they stop at onDestroyView and the
        // next initView adds fresh ones without duplicates.
        userRepository.getUserLiveData().observe(getViewLifecycleOwner(), user -> bindUserInfo(user));

        // Every userInfo emission is treated as a successful save: loading is hidden, the dialog
        // is dismissed and a success toast appears.
        // A value already held when observing starts belongs to an earlier view, so it is skipped.
        getViewModel().getUserInfo().observeEvent(getViewLifecycleOwner(), user -> {
            hideLoading();
            getMoodNoteDialog().dismiss();
            Toaster.createSuccessToastFromRes(App.Companion.getInstance(), R.string.edit_mood_note_success).show();
        });

        // Errors hide loading but leave the dialog open with the typed text.
        getViewModel().getErrorData().observeEvent(getViewLifecycleOwner(), error -> {
            hideLoading();
            Toaster.createNormalToast(App.Companion.getInstance(), error.getMessage()).show();
        });
    }

    public final void bindUserInfo(EventSummary user) {
        int avatarId = ViewIds.ivAvatar;
        // The same cached ImageView is Glide's lifecycle anchor and target; CircleCrop after
        // centerCrop makes the avatar round, with the placeholder shown meanwhile.
        Glide.with((ImageView) _$_findCachedViewById(avatarId)).load(user.getDetail().getUrl()).centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.ic_default_user_avatar)
                .into((ImageView) _$_findCachedViewById(avatarId));
        TextView tvNick = (TextView) _$_findCachedViewById(ViewIds.tvNick);
        tvNick.setText(user.getNote());
        TextView tvDesc = (TextView) _$_findCachedViewById(ViewIds.tvDesc);
        tvDesc.setText(user.getFooter());
    }
}
