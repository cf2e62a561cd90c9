/*
 * Drives the families screen: a pull-to-refresh list of family items, a header showing the
 * selected family's title and number, and an options menu to create, join, switch or quit. Both
 * injected repositories must be set before the adapter, the menu or any dialog is first used,
 * since each access throws if its field is still null. initView wires the list, the click handlers
 * and every LiveData observer, then starts the first load. User actions go to the activity-scoped
 * FamilyViewModel, and their results come back through its LiveData as list updates, toasts or
 * another refresh. Views are looked up through a per-view cache that onDestroyView empties.
 */
package app.family.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.family.CreateFamilyDialog;
import com.quaretro.tongwo.module.family.FamilyViewModel;
import com.quaretro.tongwo.module.family.SearchFamilyDialog;

import app.inject.ViewIds;
import app.base.App;
import app.base.BaseFragment;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.network.ErrorEvent;
import app.data.family.FamilyPendingApply;
import app.data.family.SearchFamilyResp;
import app.model.EventBundle;
import app.media.Toaster;
import app.ui.attendees.AttendeesMenuSheet;
import app.ui.attendees.MenuItem;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FamilyFragment extends BaseFamilyFragment {
    /**
     * Set by FamilyFragmentInjector; getUserRepository throws if it is still null.
     */
    public UserRepository userRepository;
    /**
     * Set by FamilyFragentInjector's injectFamilyRepository; it supplies the selected family and
     * its LiveData, and each read below throws an uninitialised-property error while it is null.
     */
    public FamilyViewModel2 familyRepository;
    /**
     * Id-to-View map behind findViewCached; it is created on first lookup and emptied in
     * onDestroyView.
     */
    public HashMap viewCache8;

    /**
     * Both suppliers resolve to the host activity, so this fragment gets the activity's
     * FamilyViewModel instance, which outlives the fragment's view.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FamilyViewModel.class), new ActivityStoreSupplier(this), new ActivityFactorySupplier(this));
    // The adapter is built on first use, once the repositories have been injected.
    public final Lazy adapter = LazyKt.lazy(new Function0<FamilyListAdapter>() {
        @Override
        public final FamilyListAdapter invoke() {
            Context context = requireContext();
            UserRepository userRepo = getUserRepository();
            FamilyViewModel2 familyRepo = getFamilyRepository();
            return new FamilyListAdapter(context, userRepo, familyRepo);
        }
    });

    /**
     * Each call builds a new dialog. The loading overlay shown on submit is hidden by the family
     * or create-error observer registered in observeViewModel.
     */
    public final CreateFamilyDialog createCreateFamilyDialog() {
        Context context = requireContext();
        CreateFamilyDialog createFamilyDialog = new CreateFamilyDialog(context);
        createFamilyDialog.setOnSubmitListener(new Function1<String, Unit>() {
            @Override
            public final Unit invoke(String it) {
                // The mask 7 tells the Kotlin default-argument helper to use the defaults for all
                // three leading parameters, so the 0, null and false passed here are ignored.
                BaseFragment.showLoading$default(FamilyFragment.this, 0, null, false, 7, null);
                getViewModel().createFamily(it);
                return Unit.INSTANCE;
            }
        });
        return createFamilyDialog;
    }

    /**
     * Builds a rename dialog bound to the family repository. Confirming calls editFamilyName, and
     * its outcome is reported by the update-family-info observers.
     */
    public final FamilyNameDialog createRenameFamilyDialog() {
        Context context = requireContext();
        FamilyViewModel2 familyRepo = familyRepository;
        if (familyRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
            throw null;
        }
        FamilyNameDialog familyNameDialog = new FamilyNameDialog(context, familyRepo);
        familyNameDialog.setOnConfirm(new Function1<String, Unit>() {
            @Override
            public final Unit invoke(String it) {
                getViewModel().editFamilyName(it);
                return Unit.INSTANCE;
            }
        });
        return familyNameDialog;
    }

    /**
     * The first call runs the lazy initializer, which needs requireContext and both repositories.
     * It must not run before the fragment is attached and injected.
     */
    public final FamilyListAdapter getFamilyAdapter() {
        return (FamilyListAdapter) adapter.getValue();
    }

    public final FamilyViewModel2 getFamilyRepository() {
        FamilyViewModel2 familyRepo = familyRepository;
        if (familyRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
            throw null;
        }
        return familyRepo;
    }

    /**
     * The view model is resolved on the first call; this needs an attached fragment because the
     * suppliers call requireActivity.
     */
    public final FamilyViewModel getViewModel() {
        return (FamilyViewModel) viewModel.getValue();
    }

    /**
     * Opened by the search-result observer. Joining passes only the family id from the search
     * response to joinFamily.
     */
    public final JoinFamilyDialog createJoinFamilyDialog(SearchFamilyResp resp) {
        Context context = requireContext();
        JoinFamilyDialog joinFamilyDialog = new JoinFamilyDialog(context, resp);
        joinFamilyDialog.setOnJoinListener(new Function1<SearchFamilyResp, Unit>() {
            @Override
            public final Unit invoke(SearchFamilyResp it) {
                getViewModel().joinFamily(it.getFamilyId());
                return Unit.INSTANCE;
            }
        });
        return joinFamilyDialog;
    }

    /**
     * Create and join are always offered; switch and quit are added only when a family is selected
     * at the moment this runs. For example, no selected family gives two items and a selected one
     * gives four. The list is rebuilt on every options click, so it follows the current selection.
     */
    public final List<MenuItem> buildMenuItems() {
        ArrayList arrayList = new ArrayList();
        // The trailing 2 and null form a Kotlin default mask: bit value 2 leaves the second
        // constructor parameter at its default, so the 0 passed here is ignored.
        arrayList.add(new MenuItem(R.string.create_family, 0, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                createCreateFamilyDialog().show();
                return Unit.INSTANCE;
            }
        }, 2, null));
        arrayList.add(new MenuItem(R.string.join_family, 0, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                createSearchFamilyDialog().show();
                return Unit.INSTANCE;
            }
        }, 2, null));
        FamilyViewModel2 familyRepo = familyRepository;
        if (familyRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
            throw null;
        }
        EventBundle selected = familyRepo.getSelectedFamily();
        if (selected != null) {
            arrayList.add(new MenuItem(R.string.switch_family, 0, new SwitchFamilyAction(arrayList, this), 2, null));
            arrayList.add(new MenuItem(R.string.quit_family, 0, new QuitFamilyAction(selected, arrayList, this), 2, null));
        }
        return arrayList;
    }

    /**
     * The dialog hands over a boxed family number, which is unboxed for searchFamily; the result
     * comes back through the search-result observer, which opens the join dialog.
     */
    public final SearchFamilyDialog createSearchFamilyDialog() {
        Context context = requireContext();
        SearchFamilyDialog searchFamilyDialog = new SearchFamilyDialog(context);
        searchFamilyDialog.setOnSearchListener(new Function1<Integer, Unit>() {
            @Override
            public final Unit invoke(Integer familyNumber) {
                getViewModel().searchFamily(familyNumber.intValue());
                return Unit.INSTANCE;
            }
        });
        return searchFamilyDialog;
    }

    /**
     * A null choice from the dialog is ignored, so switchFamily only receives a real family.
     * Success triggers an auto-refresh through the switch-success observer.
     */
    public final SwitchFamilyDialog createSwitchFamilyDialog() {
        Context context = requireContext();
        FamilyViewModel2 familyRepo = familyRepository;
        if (familyRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
            throw null;
        }
        SwitchFamilyDialog switchFamilyDialog = new SwitchFamilyDialog(context, familyRepo);
        switchFamilyDialog.setOnSwitchListener(new Function1<EventBundle, Unit>() {
            @Override
            public final Unit invoke(EventBundle family) {
                if (family != null) {
                    getViewModel().switchFamily(family);
                }
                return Unit.INSTANCE;
            }
        });
        return switchFamilyDialog;
    }

    public final UserRepository getUserRepository() {
        UserRepository userRepository = this.userRepository;
        if (userRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userRepository");
            throw null;
        }
        return userRepository;
    }

    /**
     * This must run after the view exists, because findViewCached returns null before then and the
     * calls below would throw.
     */
    public final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.rvFamily);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(ViewIds.rvFamily);
        recyclerView2.setAdapter(getFamilyAdapter());
        // Routes each row action of the adapter either to a dialog or to a view-model call.
        getFamilyAdapter().setCallback(new FamilyListAdapter.FamilyItemCallback() {
            @Override
            public void onCreateFamilyClick() {
                createCreateFamilyDialog().show();
            }

            @Override
            public void onRejectApply(FamilyPendingApply apply) {
                // The rejection is sent without success or failure callbacks.
                getViewModel().rejectApply(apply.getId(), null, null);
            }

            @Override
            public void onAcceptApply(FamilyPendingApply apply) {
                // On success the refresh layout auto-refreshes, which goes through the same
                // refresh listener as a pull. The null check covers the view being gone when the
                // callback arrives.
                getViewModel().agreeApply(apply.getId(), new Function0<Unit>() {
                    @Override
                    public final Unit invoke() {
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewCached(ViewIds.refreshLayout);
                        if (refreshLayout != null) {
                            refreshLayout.autoRefresh();
                        }
                        return Unit.INSTANCE;
                    }
                }, null);
            }

            @Override
            public void onEditOwnInfoClick() {
                // The tag identifies the bottom sheet within the child fragment manager.
                new EditFamilyInfoDialog().show(getChildFragmentManager(), "EditFamilyInfoBottomDialog");
            }

            @Override
            public void onJoinFamilyClick() {
                createSearchFamilyDialog().show();
            }
        });
        ((SmartRefreshLayout) findViewCached(ViewIds.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                refreshFamily();
            }
        });
    }

    /**
     * Called from onVisible, so the white status bar with dark icons is applied again each time
     * this fragment becomes visible.
     */
    public final void setupStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * All observers are tied to the fragment's view lifecycle, so they are removed when the
     * view is destroyed.
     */
    public final void observeViewModel() {
        // Each new list replaces the adapter's items and ends the pull-to-refresh animation.
        getViewModel().getFamilyListLiveData().observe(getViewLifecycleOwner(), new Observer<List<FamilyListItem>>() {
            @Override
            public final void onChanged(List<FamilyListItem> list) {
                getFamilyAdapter().setItems(list);
                ((SmartRefreshLayout) findViewCached(ViewIds.refreshLayout)).finishRefresh();
            }
        });
        FamilyViewModel2 familyRepo = familyRepository;
        if (familyRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
            throw null;
        }
        // The header follows the selected family. With a family, it shows the title and the
        // getSize value formatted with family_number_format and hides the app name. With none, it
        // shows the app name and hides the info block.
        familyRepo.getSelectedLiveData().observe(getViewLifecycleOwner(), new Observer<EventBundle>() {
            @Override
            public final void onChanged(EventBundle family) {
                if (family != null) {
                    TextView nameView = (TextView) findViewCached(ViewIds.tvFamilyName);
                    nameView.setText(family.getTitle());
                    TextView numberView = (TextView) findViewCached(ViewIds.tvFamilyNumber);
                    numberView.setText(getString(R.string.family_number_format, Integer.valueOf(family.getSize())));
                    TextView appNameView = (TextView) findViewCached(ViewIds.tvAppName);
                    appNameView.setVisibility(View.GONE);
                    LinearLayout infoLayout = (LinearLayout) findViewCached(ViewIds.llFamilyInfo);
                    infoLayout.setVisibility(View.VISIBLE);
                } else {
                    TextView appNameView = (TextView) findViewCached(ViewIds.tvAppName);
                    appNameView.setVisibility(View.VISIBLE);
                    LinearLayout infoLayout = (LinearLayout) findViewCached(ViewIds.llFamilyInfo);
                    infoLayout.setVisibility(View.GONE);
                }
            }
        });
        // An emission here means creation has finished, so the loading overlay shown on submit is
        // removed before the success toast.
        getViewModel().getFamilyLiveData().observe(getViewLifecycleOwner(), new Observer<EventBundle>() {
            @Override
            public final void onChanged(EventBundle family) {
                hideLoading();
                Toaster.success(App.Companion.getInstance(), R.string.create_family_success).show();
            }
        });
        getViewModel().getCreateFamilyError().observe(getViewLifecycleOwner(), new Observer<ErrorEvent>() {
            @Override
            public final void onChanged(ErrorEvent errorEvent) {
                hideLoading();
                Toaster.error(App.Companion.getInstance(), errorEvent.getMessage()).show();
            }
        });
        // After quitting, the list and header are reloaded.
        getViewModel().getQuitFamilySuccess().observe(getViewLifecycleOwner(), new Observer<Unit>() {
            @Override
            public final void onChanged(Unit unit) {
                Toaster.success(App.Companion.getInstance(), R.string.quit_family_success).show();
                refreshFamily();
            }
        });
        // The singleton observers only show toasts; these lines choose which event leads to which
        // message.
        getViewModel().getQuitFamilyError().observe(getViewLifecycleOwner(), FamilyActionErrorObserver.INSTANCE);
        getViewModel().getSearchFamilyResult().observe(getViewLifecycleOwner(), new Observer<SearchFamilyResp>() {
            @Override
            public final void onChanged(SearchFamilyResp resp) {
                createJoinFamilyDialog(resp).show();
            }
        });
        getViewModel().getSearchFamilyError().observe(getViewLifecycleOwner(), FamilyLoadErrorObserver.INSTANCE);
        getViewModel().getJoinFamilySuccess().observe(getViewLifecycleOwner(), JoinSuccessObserver.INSTANCE);
        getViewModel().getJoinFamilyError().observe(getViewLifecycleOwner(), FamilyInfoErrorObserver.INSTANCE);
        getViewModel().getUpdateFamilyInfoSuccess().observe(getViewLifecycleOwner(), EditNameSuccessObserver.INSTANCE);
        getViewModel().getUpdateFamilyInfoError().observe(getViewLifecycleOwner(), FamilyNameErrorObserver.INSTANCE);
        getViewModel().getSwitchFamilySuccess().observe(getViewLifecycleOwner(), new Observer<Unit>() {
            @Override
            public final void onChanged(Unit unit) {
                ((SmartRefreshLayout) findViewCached(ViewIds.refreshLayout)).autoRefresh();
            }
        });
        // finishRefresh(false) ends the pull animation as failed rather than successful before the
        // error toast appears.
        getViewModel().getFetchUserError().observe(getViewLifecycleOwner(), new Observer<Unit>() {
            @Override
            public final void onChanged(Unit unit) {
                ((SmartRefreshLayout) findViewCached(ViewIds.refreshLayout)).finishRefresh(false);
                Toaster.showError(App.Companion.getInstance(), R.string.error_get_user_info_failed);
            }
        });
    }

    /**
     * The single reload entry, used by the first load, pull-to-refresh and the quit-success
     * observer.
     */
    public final void refreshFamily() {
        getViewModel().refreshFamily();
    }

    /**
     * Called from onDestroyView. The cached entries belong to the old layout, so keeping them
     * would hand stale views to the next one.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache8;

        if (hashMap != null) {

            hashMap.clear();

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    public void initView() {
        setupRecyclerView();
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ImageView imageView = (ImageView) findViewCached(ViewIds.ivOption);
        // The click goes through ViewUtils' throttled handler. The menu items are rebuilt on each
        // click so that switch and quit match the current selection.
        viewUtils.setThrottledClickAction(imageView, new Function1<View, Unit>() {
            @Override
            public final Unit invoke(View it) {
                AttendeesMenuSheet.Builder builder = new AttendeesMenuSheet.Builder();
                builder.addMenuList(buildMenuItems());
                AttendeesMenuSheet menuSheet = builder.build();
                FragmentManager childFragmentManager = getChildFragmentManager();
                menuSheet.show(childFragmentManager, "BottomMenuDialog");
                return Unit.INSTANCE;
            }
        });
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        TextView textView = (TextView) findViewCached(ViewIds.tvFamilyName);
        // Tapping the family name opens the rename dialog.
        viewUtils2.setThrottledClickAction(textView, new Function1<View, Unit>() {
            @Override
            public final Unit invoke(View it) {
                createRenameFamilyDialog().show();
                return Unit.INSTANCE;
            }
        });
        observeViewModel();
        refreshFamily();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        setupStatusBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared when the view is destroyed, so lookups for the next view start
        // empty.
        clearViewCache();
    }

    // Looks views up once per view lifetime and keeps them by id.
    public View findViewCached(int i2) {
        if (this.viewCache8 == null) {
            this.viewCache8 = new HashMap();
        }
        HashMap viewCache8 = this.viewCache8;

        // A stored null reads the same as a miss, so an id that findViewById could not resolve is
        // looked up again on every call.
        View view = (View) viewCache8.get(Integer.valueOf(i2));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // Returns null before the view is created or after it is destroyed, without
                // touching the cache.
                return null;
            }
            View findViewById = view2.findViewById(i2);
            viewCache8.put(Integer.valueOf(i2), findViewById);
            return findViewById;
        }
        return view;
    }
}
