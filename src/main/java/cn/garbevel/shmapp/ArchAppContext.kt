package cn.garbevel.shmapp

import dagger.hilt.android.HiltAndroidApp

/** The application: the app base's AppContext with the Hilt component of the whole app. */
@HiltAndroidApp
class ArchAppContext : Hilt_ArchAppContext()
