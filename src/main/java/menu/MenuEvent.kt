package menu

import windinfo.android.bussiness.menu.viewmodel.MenuEventEnum

/** One thing the menu view model asks its page to do, posted on MenuViewModel.eventLiveData. */
class MenuEvent(val type: MenuEventEnum)
