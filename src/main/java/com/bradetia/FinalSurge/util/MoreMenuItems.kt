/*
 * Builds the rows of a "more" menu for the current mode and user, choosing which rows appear and
 * filling in their titles, subtitles, badges and enabled flags. Row templates are created once in
 * allMenuItems and found by their drawable resource id. The init methods copy references to these
 * templates into menuItems, in the order given by an id list, and updateMenuView then edits those
 * shared objects in place. Each call to updateMenuView clears and rebuilds the same menuItems list
 * it returns, so getMoreItemForUser finds nothing until it has run once. App names given to
 * addConnectedApp are kept between calls and joined into the connected row's subtitle.
 */
package com.bradetia.FinalSurge.util

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.MoreMenuAdapter
import com.bradetia.FinalSurge.UI.adapters.MoreMenuAdapter.MoreItem
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.repositories.UserRepository
import java.util.Date
import kotlin.math.roundToInt

object MoreMenuItems {
    /**
     * Current rows. updateMenuView returns this same instance, so a caller holding it sees it
     * cleared and refilled on the next call.
     */
    private var menuItems: MutableList<MoreItem> = mutableListOf()
    private val userRepository = UserRepository()
    /**
     * App names with no duplicates, kept until clearConnectedApps and shown after the user's
     * connected services.
     */
    private var connectedApps: MutableList<String> = mutableListOf()


    /**
     * Every template row. The user row is found by cellType and the rest by icon, so each icon
     * must stay unique here. The switch row's analytics category and the last row's title are
     * chosen once, when the object is first initialized, not on each menu update.
     */
    private val allMenuItems = mutableListOf<MoreItem>(
        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.User, "", 0,
            userData = MoreMenuAdapter.MoreItemUserData()
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_view_as_coach", R.drawable.switchs,
            gaEventCategory = if (!AppConfig.isCoachModeActive())
                GAEvents.MoreMenuEvents.CoachView.value else GAEvents.MoreMenuEvents.AthleteView.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_notifications", R.drawable.notifications,
            gaEventCategory = GAEvents.MoreMenuEvents.PageNotifications.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_mailbox", R.drawable.mailbox,
            gaEventCategory = GAEvents.MoreMenuEvents.PageMailbox.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_social_wall", R.drawable.social_wall,
            gaEventCategory = GAEvents.MoreMenuEvents.PageSocialWall.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_message_boards", R.drawable.message_boards,
            gaEventCategory = GAEvents.MoreMenuEvents.PageMessageBoards.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_connected_apps", R.drawable.connected,
            gaEventCategory = GAEvents.MoreMenuEvents.PageConnectedApps.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_go_for_workout", R.drawable.go_for_workout,
            gaEventCategory = GAEvents.MoreMenuEvents.PageGoForWorkout.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "club_name", R.drawable.run_club,
            gaEventCategory = GAEvents.MoreMenuEvents.PageClubDashboard.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_account_workout_settings", R.drawable.settings,
            gaEventCategory = GAEvents.MoreMenuEvents.PageSettings.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "old_settings", R.drawable.icon_fullscreen,
            gaEventCategory = GAEvents.MoreMenuEvents.PageSettings.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_gear_routes", R.drawable.gear,
            gaEventCategory = GAEvents.MoreMenuEvents.PageGearRoutes.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_hr_power_zones", R.drawable.zones,
            gaEventCategory = GAEvents.MoreMenuEvents.PageHrPowerZones.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_title_fourth_intro", R.drawable.plans,
            gaEventCategory = GAEvents.MoreMenuEvents.PageTrainingPlans.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_workout_calc", R.drawable.calculator,
            gaEventCategory = GAEvents.MoreMenuEvents.PageWorkoutCalculator.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_files_resources", R.drawable.files,
            gaEventCategory = GAEvents.MoreMenuEvents.PageFilesResources.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_whats_new", R.drawable.whats_new,
            gaEventCategory = GAEvents.MoreMenuEvents.WhatsNew.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell, "msg_help", R.drawable.help,
            gaEventCategory = GAEvents.MoreMenuEvents.PageHelp.value
        ),

        MoreMenuAdapter.MoreItem(
            MoreMenuAdapter.MoreCellType.Cell,
            if (AppConfig.isIronMan)
                "msg_back_to_ironman"
            else if (AppConfig.isRnR)
                "msg_back_to_rnr"
            else
                "action_logout",
            R.drawable.logout,
            gaEventCategory = if (AppConfig.isFinalSurge) GAEvents.MoreMenuEvents.PageLogOut.value else null
        )
    )

    /**
     * This order is the display order after the user row; an icon with no matching template is
     * skipped by addItemToMenuList.
     */
    private val menuItemsForCoach = arrayListOf<Int>(
        R.drawable.switchs,
        R.drawable.run_club,
        R.drawable.notifications,
        R.drawable.mailbox,
        R.drawable.social_wall,
        R.drawable.message_boards,
        R.drawable.connected,
        R.drawable.settings,
        R.drawable.plans,
        R.drawable.files,
        R.drawable.calculator,
        R.drawable.whats_new,
        R.drawable.help,
        R.drawable.logout
    )

    /**
     * Uses the same lookup rules as the coach list; initAthleteMenu then removes some of these
     * rows depending on the app flavor flags.
     */
    private val menuItemsForAthlete = arrayListOf<Int>(
        R.drawable.switchs,
        R.drawable.run_club,
        R.drawable.notifications,
        R.drawable.mailbox,
        R.drawable.social_wall,
        R.drawable.message_boards,
        R.drawable.connected,
        R.drawable.settings,
        R.drawable.plans,
        R.drawable.files,
        R.drawable.calculator,
        R.drawable.whats_new,
        R.drawable.help,
        R.drawable.logout
    )

    /**
     * A name already present is ignored, so repeated calls add it once.
     */
    fun addConnectedApp(app: String) {
        if(!connectedApps.contains(app))
            connectedApps.add(app)
    }

    fun clearConnectedApps() {
        connectedApps.clear()
    }

    /**
     * Rebuilds the rows, then edits them through getMoreItem, so the ?. assignments skip a row
     * that was removed earlier in the call. Because the rows are shared template objects, values
     * set here persist into later calls until they are overwritten.
     */
    fun updateMenuView(): MutableList<MoreItem> {
        val user = userRepository.getUserCopy()
        // True when AppConfig reports coach mode as not active; this selects the athlete menu and
        // the "msg_view_as_coach" title below.
        val isCoachModeActive = !AppConfig.isCoachModeActive()
        if(isCoachModeActive){
            initAthleteMenu()
        } else {
            initCoachMenu()
        }

        // Only an explicit false removes the club row. A null user or a null clubMember keeps the
        // row and takes the title branch.
        if(user?.clubMember == false) {
            removeItemFromMenuList(R.drawable.run_club)
        }

        else {
            getMoreItem(R.drawable.run_club)?.title =  user?.clubName ?: "club_name"
        }

        // Joins the names of connected services, then connectedApps, with ", ". For services A
        // (connected) and B (not) plus connectedApps ["X"], the subtitle is "A, X". connectedApps
        // are not shown when the user or its service list is null.
        getMoreItem(R.drawable.connected)
            ?.subTitle = if(user == null || user.connectedServices == null) {
                "msg_no_connected_devices"
            } else {
                val builder = StringBuilder()
                for(item in user.connectedServices!!) {
                    if(item?.connected == true) {
                        if(builder.isEmpty()) {
                            builder.append(item.name)
                        } else {
                            builder.append(", ")
                            builder.append(item.name)
                        }
                    }
                }

                for(oApp in connectedApps) {
                    if(builder.isEmpty()) {
                        builder.append(oApp)
                    } else {
                        builder.append(", ")
                        builder.append(oApp)
                    }
                }

                // An empty builder means no service was connected and no app name was added, so
                // the fallback key is used.
                if(builder.toString() == "")
                    "msg_no_connected_devices"
                else
                    builder.toString()
            }


        val userItem = getMoreItemForUser()

        // userData is also read through ?., so a template without userData skips these
        // assignments.
        if (userItem != null) {
            userItem.userData?.title = user?.fullName ?: ""
            userItem.userData?.icon = user?.mediumProfileImage ?: ""
            userItem.userData?.isCoach = (user?.coach == true)

            // isCoach was just set from user.coach, so this branch runs only for coach users.
            if(userItem.userData?.isCoach == true) {
                val now = DateUtils.getDateFromShortDateString(Date().toString())
                // daysLeft is the fractional number of days from now to the subscription end date,
                // negative once that date has passed.
                val intervalBeforeExpire = DateUtils.getDateFromShortDateString(user?.subscriptionEndDate).time - now.time
                // Milliseconds in one day
                val daysLeft = intervalBeforeExpire.toDouble()/ 86400000L

                // For example, 3.4 days formats "3" with "msg_days", 0.5 gives
                // "msg_expires_today", -2 gives "msg_expired", and 7 or more gives no message.
                userItem.userData?.expiredMessage =
                    if (daysLeft < 7 && daysLeft >= 1) {
                        String.format(
                            localized("msg_expires_in"),
                            "${daysLeft.roundToInt()}",
                            localized(if (daysLeft < 2) "msg_day"
                            else "msg_days")
                        )
                    }

                    else if (daysLeft < 1 && daysLeft > 0) {
                        "msg_expires_today"
                    }

                    else if (daysLeft <= 0) {
                        "msg_expired"
                    }

                    else null

                // The later coach check replaces this enabled flag, because that branch also runs
                // for every coach user.
                getMoreItem(R.drawable.switchs)?.isEnabled = daysLeft >= 0
            } else {
                userItem.userData?.expiredMessage = null
            }
        }

        // This runs before the non-coach removal below, so the title is written on the template
        // even when the row is then removed.
        getMoreItem(R.drawable.switchs)?.title = if (isCoachModeActive) "msg_view_as_coach" else "msg_view_as_athlete"


        // A count of 0 or less gives null, meaning no badge.
        getMoreItem(R.drawable.notifications)?.badge =
            getNotificationCounter(AppConfig.unreadNotificationCount)

        getMoreItem(R.drawable.mailbox)?.badge =
            getNotificationCounter(AppConfig.unreadMailboxCount)

        // Shows a fixed "!" rather than a count.
        getMoreItem(R.drawable.whats_new)?.badge =
            if(AppConfig.showWhatsNewBadge()) "!" else null

        // For coaches, AppConfig's expiry status sets the final enabled state; other users lose
        // the switch row entirely.
        if(user?.coach == true) {
            getMoreItem(R.drawable.switchs)?.isEnabled = !AppConfig.isSubscriptionExpired()
        } else {
            removeItemFromMenuList(R.drawable.switchs)
        }

        // This is the same list instance on every call.
        return menuItems
    }

    /**
     * Puts the user row first, then the coach rows in menuItemsForCoach order.
     */
    private fun initCoachMenu() {
        menuItems.clear()
        allMenuItems.find { it.cellType == MoreMenuAdapter.MoreCellType.User }?.let {
            menuItems.add(
                it
            )
        }

        for(menuItemId in menuItemsForCoach) {
            addItemToMenuList(menuItemId)
        }
    }

    /**
     * Starts the same way as initCoachMenu, then applies flavor-specific removals.
     */
    private fun initAthleteMenu() {
        menuItems.clear()
        allMenuItems.find { it.cellType == MoreMenuAdapter.MoreCellType.User }?.let {
            menuItems.add(
                it
            )
        }

        for(menuItemId in menuItemsForAthlete) {
            addItemToMenuList(menuItemId)
        }

        // Removal runs after all rows are added, so the list order of the remaining rows is kept.
        if(AppConfig.isFinalSurge) {
            removeItemFromMenuList(R.drawable.social_wall)
        }

        if(AppConfig.isIronMan || AppConfig.isRnR) {
            removeItemFromMenuList(R.drawable.logout)
        }
    }

    /**
     * Adds the first template with this icon, at the end of the list or at itemPosition when one
     * is given; that index must be valid for the current list, or add throws. An unknown icon adds
     * nothing.
     */
    private fun addItemToMenuList(itemIconRes: Int, itemPosition: Int? = null) {
        allMenuItems.find { it.icon == itemIconRes }?.let {
            if(itemPosition != null) {
                menuItems.add(itemPosition, it)
            } else {
                menuItems.add(it)
            }
        }
    }

    /**
     * Removes every row with this icon, and does nothing if none matches.
     */
    private fun removeItemFromMenuList(itemIconRes: Int) {
        menuItems.removeAll { it.icon == itemIconRes }
    }

    /**
     * Returns null before the first updateMenuView or when the user row is absent.
     */
    fun getMoreItemForUser(): MoreMenuAdapter.MoreItem? {
        return menuItems.find { it.cellType == MoreMenuAdapter.MoreCellType.User }
    }

    /**
     * Searches the current list, not allMenuItems, so a row that was removed returns null.
     */
    private fun getMoreItem(itemId: Int): MoreMenuAdapter.MoreItem? {
        return menuItems.find { it.icon == itemId }
    }

    /**
     * Gives the badge text: 5 gives "5", 999 gives "999", 1000 gives "1K+", and 0 or a negative
     * count gives null.
     */
    private fun getNotificationCounter(unreadNotificationNumber: Int): String? {
        return if (unreadNotificationNumber in 1..999) {
            unreadNotificationNumber.toString()
        } else if (unreadNotificationNumber > 999){
            "1K+"
        } else {
            null
        }
    }
}
