/*
 * Holds the app-wide singletons and, at startup, wires the calendar and family repositories
 * together and runs the logged-in initialization.
 */
package com.quaretro.tongwo

import app.base.App
import app.cache.CalendarViewModel2
import app.cache.FamilyViewModel2
import app.cache.UserRepository
import app.inject.AppInitializer
import app.inject.HiltApplication
import app.network.ApiModule
import com.quaretro.tongwo.data.db.AppDataBase

/**
 * The application. Its fields are set by the component before App.onCreate runs; onCreate then
 * joins the repositories: the calendar follows the selected family, and every loaded user's
 * families go to the family repository.
 */
class TWApp : HiltApplication() {
    lateinit var database: AppDataBase
    lateinit var calendarViewModel: CalendarViewModel2
    lateinit var familyViewModel: FamilyViewModel2
    lateinit var apiModule: ApiModule
    lateinit var userRepository: UserRepository

    /** The signed-in account, whose token every request carries. */
    fun getAccount(): UserRepository = userRepository

    override fun onCreate() {
        // This must run first, because the fields are set during it and reading a lateinit field
        // before that throws.
        super.onCreate()
        // Only a signed-in user gets AppInitializer's setup; a logged-out start skips it.
        if (userRepository.isLoggedIn) AppInitializer.INSTANCE.initialize(this)
        calendarViewModel.observeSource(familyViewModel.selectedLiveData)
        userRepository.familyListListener = familyViewModel.familyListListener
    }

    companion object {
        /**
         * This throws ClassCastException if App.app holds anything other than this application.
         */
        @JvmStatic
        val instance: TWApp
            get() = App.app as TWApp
    }
}
