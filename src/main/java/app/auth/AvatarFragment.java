/*
 * Drives the avatar step of a login flow. initView wires taps on the avatar image and the action
 * text, then subscribes to the shared UserOperationalViewModel and to the injected UserRepository.
 * Tapping the avatar posts pickAvatarEvent. Tapping the action shows loading and calls
 * saveAvatarStep, and showNickEvent later ends that loading. The action becomes enabled when
 * avatarUploadResult reports true or when user data arrives, which also loads the avatar image.
 * Views are found through a per-id cache that onDestroyView empties.
 */
package app.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.inject.ViewIds;
import app.base.BaseFragment;
import app.cache.UserRepository;
import app.model.EventSummary;
import app.util.ViewUtils;
import com.quaretro.tongwo.module.login.UserOperationalViewModel;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AvatarFragment extends AvatarFragmentBase {
    /**
     * Filled by field injection during onAttach, where
     * AvatarFragmentMembersInjector.injectUserRepository assigns it. observeViewModel dereferences
     * it with no null check, so injection must come first.
     */
    public UserRepository userRepository;
    public HashMap viewCache13;
    /**
     * Both lambdas come from the host activity, so the view model lives in the activity's
     * ViewModelStore. Any fragment of that activity that asks that store for
     * UserOperationalViewModel gets this same instance, created on the first getValue.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserOperationalViewModel.class),
            new AvatarViewStoreOwnerLambda(this), new AvatarViewModelFactoryLambda(this));

    /**
     * The inner listener classes reach the view model through this accessor.
     */
    public static final UserOperationalViewModel access$getViewModel$p(AvatarFragment fragment) {
        return fragment.getViewModel();
    }

    public void clearViewCache() {
        if (this.viewCache13 != null) {
            this.viewCache13.clear();
        }

    }

    @Override
    public int getLayoutId() {
        return com.quaretro.tongwo.R.layout.fragment_login_flow_avatar;
    }

    @Override
    public void initView() {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ImageView avatarView = (ImageView)this.findViewCached(ViewIds.ivAvatar);
        viewUtils.setThrottledClickAction(avatarView, new AvatarFragment.AvatarClickListener());
        TextView actionView = (TextView)this.findViewCached(ViewIds.tvAction);
        viewUtils.setThrottledClickAction(actionView, new AvatarFragment.AvatarActionListener());
        this.observeViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied here so a later view hierarchy never receives Views from the
        // destroyed one.
        this.clearViewCache();
    }

    public View findViewCached(int id) {
        View result;
        if (this.viewCache13 == null) {
            this.viewCache13 = new HashMap();
        }

        View view = (View)this.viewCache13.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists, or after it is gone, this returns null without caching, so a
            // later call can still find the view.
            if (root == null) {
                result = null;
                return result;
            }

            result = root.findViewById(id);
            // A null from findViewById is stored as well, but get returns null for it, so the next
            // call looks it up again.
            this.viewCache13.put(id, result);
        } else {
            result = view;
        }

        return result;
    }

    public final UserOperationalViewModel getViewModel() {
        return (UserOperationalViewModel)this.viewModelDelegate.getValue();
    }

    public final void observeViewModel() {
        this.getViewModel().getAvatarUploadResult().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // The Boolean is unboxed, so a null value throws; false leaves the action
                // unchanged.
                if (it) {
                    TextView actionView = (TextView)AvatarFragment.this.findViewCached(ViewIds.tvAction);
                    actionView.setEnabled(true);
                }

            }
        });
        this.getViewModel().getShowNickEvent().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                AvatarFragment.this.hideLoading();
            }
        });
        UserRepository repository = this.userRepository;
        repository.getUserLiveData().observe(this, new Observer<EventSummary>() {
            @Override
            public final void onChanged(EventSummary it) {
                int avatarId = ViewIds.ivAvatar;
                // Loads the URL from the event's detail into the avatar with a circle-crop
                // transform, showing the default avatar meanwhile. The event and its detail must
                // both be non-null.
                Glide.with((ImageView)AvatarFragment.this.findViewCached(avatarId)).load(it.getDetail().getUrl()).centerCrop()
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(com.quaretro.tongwo.R.mipmap.ic_default_user_avatar)
                        .into((ImageView)AvatarFragment.this.findViewCached(avatarId));
                TextView actionView = (TextView)AvatarFragment.this.findViewCached(ViewIds.tvAction);
                actionView.setEnabled(true);
            }
        });
    }

    private final class AvatarActionListener extends Lambda<Unit> implements Function1<View, Unit> {
        public final void onClick(View it) {
            // Loading stays visible until showNickEvent emits and its observer calls hideLoading.
            BaseFragment.showLoading$default(AvatarFragment.this, 0, null, false, 7, null);
            AvatarFragment.access$getViewModel$p(AvatarFragment.this).saveAvatarStep();
        }

        @Override
        public Unit invoke(View value) {
            this.onClick(value);
            return Unit.INSTANCE;
        }

        AvatarActionListener() {
            super(1);
        }
    }

    private final class AvatarClickListener extends Lambda<Unit> implements Function1<View, Unit> {
        public final void onClick(View it) {
            // setValue must be called on the main thread, which is where click callbacks run.
            AvatarFragment.access$getViewModel$p(AvatarFragment.this).getPickAvatarEvent().setValue(Unit.INSTANCE);
        }

        @Override
        public Unit invoke(View value) {
            this.onClick(value);
            return Unit.INSTANCE;
        }

        AvatarClickListener() {
            super(1);
        }
    }
}
