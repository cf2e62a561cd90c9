/*
 * Holds the state behind a family screen: a LiveData pair per action (join, quit, search, create,
 * rename, switch) carries its result or error to observers. familyListLiveData is a
 * MediatorLiveData fed by the repository's selected-family LiveData and by
 * familyApplyListLiveData, so a change in either rebuilds the combined list. refreshFamily reloads
 * the user and then fetches pending applications, which lands in familyApplyListLiveData and so
 * reaches the list. Remote work runs as coroutines on viewModelScope, as Retrofit enqueue
 * callbacks, or through repository callbacks.
 */
package com.quaretro.tongwo.module.family

import app.api2.joinFamily
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.FamilyApi
import app.api2.FamilyApplicationApi
import app.base.App
import app.cache.FamilyViewModel2 as FamilyRepository
import app.cache.UserRepository
import app.callback.CompletionCallback
import app.callback.ResultCallback
import app.data.family.FamilyPendingApply
import app.data.family.SearchFamilyResp
import app.family.dialog.FamilyListItem
import app.family.dialog.FamilyStateKt
import app.media.Toaster
import app.model.EventBundle
import app.model.EventSummary
import app.network.ErrorEvent
import app.network.model.FamilyMember
import app.network.model.UserAvatar
import com.quaretro.tongwo.R
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes two remote services for family and application requests, plus the user and family
 * repositories that hold the current user and the selected family.
 */
class FamilyViewModel(
    private val remoteFamilyService: FamilyApi,
    private val remoteFamilyApplyService: FamilyApplicationApi,
    private val userRepository: UserRepository,
    private val familyRepository: FamilyRepository
) : ViewModel() {

    // 家庭列表的 LiveData
    val familyListLiveData = MediatorLiveData<List<FamilyListItem>>()
    /**
     * Written only by fetchFamilyPendingApply; each new value rebuilds the family list through the
     * mediator source added in init.
     */
    val familyApplyListLiveData = MutableLiveData<List<FamilyPendingApply>>()

    // 家庭信息的 LiveData
    val familyLiveData = MutableLiveData<EventBundle>()
    val createFamilyError = MutableLiveData<ErrorEvent>()

    // 退出家庭相关的 LiveData
    val quitFamilySuccess = MutableLiveData<Unit>()
    val quitFamilyError = MutableLiveData<ErrorEvent>()

    // 搜索家庭相关的 LiveData
    val searchFamilyResult = MutableLiveData<SearchFamilyResp>()
    val searchFamilyError = MutableLiveData<ErrorEvent>()


    // 加入家庭相关的 LiveData
    val joinFamilySuccess = MutableLiveData<Unit>()
    val joinFamilyError = MutableLiveData<ErrorEvent>()

    // 更新家庭信息相关的 LiveData
    val updateFamilyInfoSuccess = MutableLiveData<Unit>()
    val updateFamilyInfoError = MutableLiveData<ErrorEvent>()

    // 删除成员相关的 LiveData
    val switchFamilySuccess = MutableLiveData<Unit>()

    /**
     * Set when the user reload in refreshFamily fails, after the network toast is shown.
     */
    val fetchUserError = MutableLiveData<Unit>()

    init {
        // Both sources share this callback, which reads the repository's current selection instead
        // of the emitted value. Any selected family gives the full list; none gives the single
        // empty placeholder.
        val familyChangedCallback: () -> Unit =  {
            if (familyRepository.getSelectedFamily() != null) {
                buildFamilyList()
            } else {
                showEmptyFamilyList()
            }
        }

        // 组装成员数据和列表数据
        familyListLiveData.addSource(familyRepository.getSelectedLiveData(), object : Observer<EventBundle> {
            // The emitted bundle is ignored. As with any MediatorLiveData, sources only fire while
            // familyListLiveData has an active observer.
            override fun onChanged(familyBundle: EventBundle?) {
                familyChangedCallback()
            }
        })
        // Rebuilds the list whenever the pending applications change, even if the selected family
        // stays the same.
        familyListLiveData.addSource(familyApplyListLiveData, object : Observer<List<FamilyPendingApply>> {
            override fun onChanged(list: List<FamilyPendingApply>?) {
                familyChangedCallback()
            }
        })
    }

    /**
     * Every exception from the request maps to one join error, so callers cannot tell the causes
     * apart.
     */
    fun joinFamily(familyId: Int) {
        viewModelScope.launch {
            try {
                remoteFamilyService.joinFamily(familyId)
                joinFamilySuccess.value = Unit
            } catch (e: Exception) {
                joinFamilyError.value = ErrorEvent.S_RET_JOIN_FAMILY_FAILED
            }
        }
    }


    /**
     * The repository reports the outcome through the callback, and success and failure go to
     * separate LiveData.
     */
    fun quitFamily(family: EventBundle) {
        familyRepository.deleteFamily(family, object : CompletionCallback {
            override fun onError(error: Throwable?) {
                quitFamilyError.value = ErrorEvent.S_RET_QUIT_FAMILY_FAILED
            }

            override fun onComplete() {
                quitFamilySuccess.value = Unit
            }
        })
    }



    // 从后台获取最新数据刷新 ui
    fun refreshFamily() {
        // A successful load changes nothing here. The application fetch below starts at once and
        // does not wait for the load to finish.
        userRepository.loadUser(object : ResultCallback<EventSummary?> {
            override fun onError(e: Exception?) {
                Toaster.createNormalToastFromRes(App.getInstance(), R.string.error_network).show()
                fetchUserError.value = Unit
            }

            override fun onSuccess(result: EventSummary?) {
            }

        })
        // The selected family's size is passed as the family id, as in editFamilyName and
        // switchFamily. With no selected family, no applications are fetched.
        familyRepository.getSelectedFamily()?.let { fetchFamilyPendingApply(familyId = it.size) }
    }

    /**
     * 加入家庭
     */
    fun agreeApply(applyId: Int, onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
        // onSuccess and onError are optional. A non-2xx response and a transport failure both end
        // in onError.
        remoteFamilyApplyService.acceptFamilyApplication(applyId).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit?>, response: Response<Unit?>) {
                if (response.isSuccessful) {
                    // The data is refreshed before the caller's onSuccess runs. rejectApply
                    // does not refresh.
                    refreshFamily()
                    onSuccess?.invoke()
                } else {
                    onError?.invoke()
                }
            }

            override fun onFailure(call: Call<Unit?>, t: Throwable) {
                onError?.invoke()
            }
        })
    }

    /**
     * 搜索家庭
     */
    fun searchFamily(familyId: Int) {
        // A successful search replaces searchFamilyResult. Any exception sets the search error
        // instead.
        viewModelScope.launch {
            try {
                val result = remoteFamilyService.searchFamily(familyId)
                searchFamilyResult.value = result
            } catch (e: Exception) {
                searchFamilyError.value = ErrorEvent.S_RET_SEARCH_FAMILY_FAILED
            }
        }
    }


    /**
     * 选中指定的家庭
     */
    fun switchFamily(familyModel: EventBundle) {
        // Success is flagged right after selectFamily returns. The list rebuild follows through
        // the selected-family LiveData source.
        familyRepository.selectFamily(familyModel.size)
        switchFamilySuccess.value = Unit
    }


    fun editFamilyName(familyName: String) {
        familyRepository.getSelectedFamily()?.let {
            // Only the id (size) and the new title are set on the update bundle. With no selected
            // family nothing is sent and no error is posted.
            val updateBundle = EventBundle()
            updateBundle.size = it.size
            updateBundle.title = familyName

            familyRepository.updateFamily(updateBundle, object : ResultCallback<EventBundle?> {
                override fun onError(e: Exception?) {
                    updateFamilyInfoError.value = ErrorEvent.S_RET_UPDATE_FAMILY_INFO_FAILED
                }

                override fun onSuccess(result: EventBundle?) {
                    updateFamilyInfoSuccess.value = Unit
                }
            })
        }
    }

    fun rejectApply(applyId: Int, onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
        // Mirrors agreeApply but leaves refreshing to the caller.
        remoteFamilyApplyService.rejectFamilyApplication(applyId).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit?>, response: Response<Unit?>) {
                if (response.isSuccessful) {
                    onSuccess?.invoke()
                } else {
                    onError?.invoke()
                }
            }

            override fun onFailure(call: Call<Unit?>, t: Throwable) {
                onError?.invoke()
            }

        })

    }

    fun createFamily(familyName: String) {
        val family = EventBundle().apply {
            title = familyName
            // The new family's only member is the current user, identified by user id, with every
            // other field empty.
            items = listOf(FamilyMember(userRepository.getUserId(), "", "", "", UserAvatar(), "", "", "", "", "", ""))
        }
        familyRepository.createFamily(family, object : ResultCallback<EventBundle?> {
            override fun onError(e: Exception?) {
                createFamilyError.value = ErrorEvent.S_RET_CREATE_FAMILY_FAILED
            }

            override fun onSuccess(result: EventBundle?) {
                // The repository's result is posted as it is, including null.
                familyLiveData.value = result
            }
        })
    }

    fun showEmptyFamilyList() {
        // One placeholder item keyed by the empty-type marker, with no apply, member or invite
        // rows.
        familyListLiveData.value = listOf(FamilyListItem("##family_list_type_empty##"))
    }


    /**
     * 定义了一个数据类型转换的逻辑
     */
    fun buildFamilyList() {
        // The order is applications, then the entertain row, then members, then invite. For
        // example, 2 applications and 3 members give 2 + 1 + 3 + 1 = 7 items. With no selected
        // family only the apply rows, entertain and invite remain.
        val itemList = mutableListOf<FamilyListItem>()

        // 先把申请列表转了
        familyApplyListLiveData.value?.forEach {
            // Each key includes the application id, and member keys below include the member id,
            // so rows of one type stay distinct.
            val applyMember = FamilyListItem("family_list_type_apply_" + it.id)
            FamilyStateKt.setApplyFamilyData(applyMember, it)
            itemList.add(applyMember)
        }

        itemList.add(FamilyListItem("##family_list_type_entertain##"))

        // 再转成员列表
        familyRepository.getSelectedFamily()?.let { fb ->
            val memberList = fb.items.map { m ->
                val member = FamilyListItem("family_list_type_member_" + m.id)
                FamilyStateKt.setMemberFamilyInfo(member, m)
                member
            }

            itemList.addAll(memberList)
        }
        // 最后还有加人按钮
        itemList.add(FamilyListItem("##family_list_type_invite##"))

        familyListLiveData.value = itemList
    }

    fun fetchFamilyPendingApply(familyId: Int) {
        viewModelScope.launch {
            try {
                val resp = remoteFamilyService.getFamilyApplications(familyId)
                // Drops a stale response. If the selection moves from family 5 to 8 while the
                // request for 5 is in flight, the response for 5 is discarded.
                if (familyId == familyRepository.getSelectedFamily()?.size) {
                    familyApplyListLiveData.value = resp.items
                }
            } catch (e: Exception) {
                // 获取失败时保持原有申请列表
            }
        }
    }

}
