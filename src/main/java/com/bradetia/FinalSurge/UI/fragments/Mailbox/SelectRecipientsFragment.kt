/*
 * Shows a full-screen dialog where the user picks mailbox recipients from a tree of teams,
 * coaches, clubs, athletes and groups, filtered by a search box. config creates the instance, and
 * onStart does one-time setup: window width, the expired-subscription check, the first tree build
 * and all listeners. buildTree turns allRecipientsList into TreeNodes under a single root, and
 * updateTree clears and rebuilds them whenever the search text changes or the selection is
 * cleared. The TreeView calls back into onTreeViewCallback and onTreeScrolled, which refresh the
 * selection counter and a sticky header for the team at the top of the list. Selection state is
 * kept on the model objects through isSelectedRecipient, so a rebuilt tree keeps the user's
 * choices, and Done hands the same list to the controller.
 */
package com.bradetia.FinalSurge.UI.fragments.Mailbox

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Mailbox.SelectRecipientCloseInterface
import com.bradetia.FinalSurge.UI.adapters.MailboxSelectRecipientsViewFactory
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.animateAlphaChange
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.models.MailboxRecipientClub
import com.bradetia.FinalSurge.models.MailboxRecipientList
import com.bradetia.FinalSurge.models.MailboxRecipientUser
import com.bradetia.FinalSurge.models.MailboxTeam
import com.bradetia.FinalSurge.models.MailboxTeamGroup
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.TreeView.OnTreeViewCallbackListener
import com.bradetia.FinalSurge.views.TreeView.TreeNode
import com.bradetia.FinalSurge.views.TreeView.TreeView

import kotlinx.android.synthetic.main.fragment_mailbox_select_recipients.*

class SelectRecipientsFragment : KotlinBaseDialogFragment(), SelectedRecipientsController, OnTreeViewCallbackListener, PopupBottomDialogFragment.PopupDialogFragmentListener {

    // Receives the finished list on Done; cleared in onDetach so no call reaches it after the
    // fragment is detached.
    private var mController: SelectedRecipientsController? = null
    // Makes the setup in onStart run only the first time, since onStart runs each time the dialog
    // becomes visible again.
    private var isInit = true
    private var teamNameCoaches = ""
    // Set in onStart before drawTree, because buildTree reads it to leave out clubs, athletes and
    // groups.
    private var showOnlyCoaches = false
    private var isCoach: Boolean = false
    private var closeListener: SelectRecipientCloseInterface? = null
    // Set by any tree callback or by clearing all recipients; Cancel uses it to choose between
    // asking to discard and closing at once.
    private var haveChanges = false
    // Mutated in place through the nodes' models, then passed whole to the controller on Done.
    var allRecipientsList: MailboxRecipientList = MailboxRecipientList()
    // Taken from the recipient list in config and handed back to restoreSelectedClubs and
    // restoreSelectedUsers when the user confirms discarding.
    var cachedSelectedClubs: List<MailboxRecipientClub> = ArrayList()
    var cachedSelectedUsers:List<MailboxRecipientUser> = ArrayList()
    // Team node whose title the sticky header shows; onTreeScrolled sets it, and the header's
    // expand and checkbox clicks act on it.
    private var lastVisibleTeam:TreeNode? = null

    // The only root of the tree; updateTree empties its children before each rebuild, so nodes are
    // never duplicated.
    private val root: TreeNode = TreeNode.root()

    val TAG = "SELECT_RECIPIENTS_DIALOG"
    // Null until drawTree runs in onStart, which is why most uses are null-safe.
    private var treeView:TreeView? = null


    // Builds and returns a new fragment rather than setting up the receiver, so callers must show
    // the returned instance. The user and club selections are read from recipientsList here,
    // before any change is made in the dialog.
    fun config(controller: SelectedRecipientsController, recipientsList: MailboxRecipientList,
                 isCoach: Boolean,closeListener:SelectRecipientCloseInterface): SelectRecipientsFragment {
        val fragment = SelectRecipientsFragment()
        fragment.mController = controller
        fragment.allRecipientsList = recipientsList
        fragment.cachedSelectedUsers = recipientsList.selectedUsers
        fragment.cachedSelectedClubs = recipientsList.selectedClubs
        fragment.isCoach = isCoach
        fragment.closeListener = closeListener
        return fragment
    }

    ////////////////
    // Dismiss & Show
    ////////////////

    override fun onDismiss(dialog: DialogInterface) {
            // The base dismissal runs first, then the close listener gets the same dialog.
            super.onDismiss(dialog)
            closeListener?.handleDialogClose(dialog)
    }



    // The argument is ignored; the controller always receives allRecipientsList, which already
    // holds every change. The dialog is then closed through onDismiss, so closeListener is
    // notified as well.
    override fun onRecipientsSelected(selectedRecipients: MailboxRecipientList) {
        mController?.onRecipientsSelected(allRecipientsList)
        dialog?.let { onDismiss(it) }
    }


    override fun onDetach() {
        super.onDetach()
        mController = null
    }


    // Shows the dialog under TAG.
    fun showFragment(manager: FragmentManager) = super.show(manager, TAG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus the app theme, combined with the width set in onStart, gives a full-screen
        // list.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  inflater.inflate(R.layout.fragment_mailbox_select_recipients, container, false)
        // The fade animation is set on the window while the view is created, before the dialog is
        // shown.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationFade
        return view

    }


    // Re-applies every visible string, so a language change at runtime updates hint, empty message
    // and Done label.
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        searchView.hint = localized("msg_search_recipients")
        searchItemsNoFound.text = localized("msg_no_matching_recipients")
        teamNameCoaches = localized("msg_my_coaches")
        actionNext.text = localized("action_done")
    }

    override fun onStart() {
        super.onStart()
        if(isInit) {
            isInit = false
            // Reads the window attributes, sets the width to MATCH_PARENT and assigns them back,
            // since the window only applies new attributes on assignment.
            var dialogParams:WindowManager.LayoutParams? = null
            dialog?.window?.let{
                dialogParams = it.attributes
                dialogParams?.let {
                    it.width = WindowManager.LayoutParams.MATCH_PARENT
                }
                dialog?.window?.let {
                    it.attributes = dialogParams as WindowManager.LayoutParams
                }
            }
            // Expired subscription for a coach: show only coaches
            showOnlyCoaches =  isCoach && AppConfig.isSubscriptionExpired()
            // The notice goes on the child manager so it is layered over this dialog.
            if(showOnlyCoaches){
                ModalDialogFragment.configModal(localized("title_subscription_expired"),localized("msg_subscription_expired_modal_text"),localized("action_ok"), null)
                        .show(childFragmentManager)
            }

            // Build & Draw TreeView
            drawTree()

            // Actions Click Events
            actionCancel?.setOnClickListener{
               // With an empty search box and no search-close button, Cancel really cancels: it
               // asks first if anything changed, otherwise it closes. Otherwise it only clears the
               // search, which rebuilds the full tree through the onChange listener, and hides the
               // keyboard.
               if(searchView.text.isEmpty() && actionSearchClose.visibility != View.VISIBLE){
                  if(haveChanges){ showDiscardMessage() }else{dialog?.let{onDismiss(it)}}
               }else{ searchView.text.clear()
                   setupCounter()
                   listContainer.hideKeyboard() }
            }

            // Done sends the whole current list, not just the visible matches.
            actionNext.setOnClickListener {
                onRecipientsSelected(allRecipientsList)
            }
            // Tapping the counter is a two-step action: the first tap arms it, the second clears
            // every selection (see clickOnCounter).
            counter.setOnClickListener {
                clickOnCounter()
            }
            // Clearing the text fires onChange, which rebuilds the unfiltered tree; setupCounter
            // then resets any armed counter.
            actionSearchClose.setOnClickListener {
                searchView.text.clear()
                actionSearchClose.visibility = View.GONE
                setupCounter()
                listContainer.hideKeyboard()
            }


            // Content On Change Events
            searchView.onChange { newText ->  updateTree(newText,true)}

            // Pressing delete on an already empty search box acts like a counter tap, so two
            // presses clear all selections. Returning false lets the key event go on to normal
            // handling.
            searchView.setOnKeyListener { v, keyCode, event ->
                if (event != null && event.action == KeyEvent.ACTION_UP ) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if(searchView.text.toString().isEmpty()){
                            clickOnCounter()
                        }
                    }
                }
                false
            }

            // The toggle waits for the rippleMailCheckBox duration so the ripple finishes first;
            // node state is read inside the delayed block, so the icon matches the state after the
            // toggle.
            teamHeaderContainer.setOnClickListener {
                setupCounter()
                Handler().postDelayed({
                    lastVisibleTeam?.let {node ->
                        treeView?.toggleNode(node)
                        treeView?.scrollToNode(node)
                        teamHeaderExpandIcon?.setImageResource(if(node.isExpanded) R.drawable.mailbox_icon_collapse else R.drawable.mailbox_icon_expand)
                    }
                }, resources.getInteger(R.integer.rippleMailCheckBox).toLong())
            }
            // Passes the node's current state; updateTeamData inverts it.
            teamHeaderCheckBox.setOnClickListener {
                lastVisibleTeam?.let {node ->
                    val selected = node.isSelected
                    updateTeamData(node,selected)
                }
            }
        }
    }



    /////////////////////
    // Actions Buttons
    ////////////////////

    private fun animateCounterChange(){
        // The view reference is checked because the synthetic lookup returns null when the view is
        // absent.
        if (counterAnim != null) {
            counterAnim.animateAlphaChange(0f, 0.3f, 300, true)
        }
    }


    // selected is the state before the click, and everything is set to its opposite. Only
    // MailboxRecipientUser values are changed: direct children, and for any other child (such as a
    // group) its own children. For example, a unselected team with two athletes and a group of
    // three marks all five users selected. performCallback then runs onTreeViewCallback to refresh
    // the counters.
    private fun updateTeamData(treeNode: TreeNode?,selected:Boolean){

        if (selected) { treeView?.deselectNode(treeNode) } else { treeView?.selectNode(treeNode)}
        (treeNode?.value as? MailboxRecipientUser)?.isSelectedRecipient = !selected
        // treeNode must be non-null here; the header checkbox only calls this with
        // lastVisibleTeam.
        treeNode?.children!!.forEach { child ->
            val user = child.value as? MailboxRecipientUser
            if(user != null){
                user.isSelectedRecipient = !selected
            }else{
                child.children.forEach { childColumnChild ->
                    val childUser = childColumnChild.value as? MailboxRecipientUser
                    if(childUser != null){
                        childUser.isSelectedRecipient = !selected
                    }
                }
            }
        }

        treeView?.performCallback()
    }

    // Decides the sticky header from the top item. If the next item is itself a team, the header
    // is hidden so it does not cover that team's own row.
    override fun onTreeScrolled(recyclerView: RecyclerView?, position: Int, item: TreeNode?, nextItem: TreeNode?, completelyVisibleItem: Boolean) {
        setupCounter()
        if(nextItem?.value is MailboxTeam){
            teamHeader.visibility = View.GONE
            return
        }
        teamHeaderDivider?.visibility = if(completelyVisibleItem) View.GONE else View.VISIBLE
        // During a search the header shows only the title, without checkbox or counter.
        teamHeaderCheckBox?.visibility = if(searchView.text.toString().isNotEmpty()) View.GONE else View.VISIBLE
        teamHeaderCounter?.visibility = if(searchView.text.toString().isNotEmpty()) View.GONE else View.VISIBLE

        val value = item?.value
        // The top row's team is found by walking up: a team row is itself, a user under a team
        // uses its parent, and a user in a group uses its grandparent.
        if(value is MailboxTeam){
            lastVisibleTeam = item
        }else if(value is MailboxRecipientUser){
            val parentValue = item?.parent?.value
            if(parentValue is MailboxTeam){
                lastVisibleTeam = item?.parent
            }else if(parentValue is MailboxTeamGroup){
                lastVisibleTeam = item?.parent?.parent
            }else if(parentValue is String){
                if(item?.parent?.isExpanded == true){
                    teamHeader.visibility = View.VISIBLE
                    teamHeaderTitle.text = item?.parent?.value as? String
                    teamHeaderDivider?.visibility = View.GONE
                    return
                }
            }
        }else if(value is String && item?.isExpanded == true){
            teamHeader.visibility = View.VISIBLE
            teamHeaderTitle.text = item?.value as? String
            return
        }

        // Sticky header for the team currently on top of the list
        if(lastVisibleTeam != null && lastVisibleTeam!!.isExpanded && !completelyVisibleItem){
            val team = lastVisibleTeam?.value as? MailboxTeam
            teamHeader?.visibility = View.VISIBLE
            teamHeaderTitle?.text = team?.name
            teamHeaderCheckBox?.isChecked = lastVisibleTeam!!.isSelected
            teamHeaderExpandIcon?.setImageResource(if(lastVisibleTeam!!.isExpanded) R.drawable.mailbox_icon_collapse else R.drawable.mailbox_icon_expand)
            // Fills the tree's counter format with selected and total users, for example 3 of 12.
            teamHeaderCounter?.text = String.format(treeView!!.listItemCounterText,team?.selectedUsersCount,team?.totalUsersCount)
            return
        }

        // Hiding also unchecks the checkbox so a stale state is not shown next time.
        teamHeader.visibility = View.GONE
        teamHeaderCheckBox.isChecked = false
    }

    // Every tree change counts as a change to discard. Views are touched only while the fragment
    // is added, since the tree may call back at other times.
    override fun onTreeViewCallback() {
        haveChanges = true
        if(isAdded){
            setupCounter()
            animateCounterChange()

            if(lastVisibleTeam != null){
                // Keeps the sticky header in step with the team node after a selection inside it.
                teamHeaderCheckBox.isChecked = lastVisibleTeam!!.isSelected
                val team = lastVisibleTeam?.value as? MailboxTeam
                teamHeaderCounter.text = String.format(treeView!!.listItemCounterText,team?.selectedUsersCount,team?.totalUsersCount)
            }
        }
    }

    // First call: the counter is checked, its text blanked and turned white, marking the armed
    // state. Second call: the counter hides and all users are cleared.
    private fun clickOnCounter(){
        if(!counter.isChecked){
            counter.isChecked = true
            counterText.setTextColor(Helpers.getColor(context, R.color.white))
            counterText.text = ""
        }
        else{
            counterText.text = ""
            counterText.setTextColor(Helpers.getColor(context, R.color.black))
            counter.visibility = View.GONE
            counterAnim.visibility = View.GONE

            // Clear All Selected Recipients
            allRecipientsList.clearSelectedUsers()
            // Rebuilds with the current search text but without expanding everything, so the
            // rebuilt nodes pick up the cleared selection.
            updateTree(searchView.text.toString(),false)
            haveChanges = true

            // A null lastVisibleTeam counts as not expanded, so the header is updated only when it
            // is showing.
            if(lastVisibleTeam?.isExpanded ?:false){
                val team = lastVisibleTeam?.value as? MailboxTeam
                teamHeaderCounter.text = String.format(treeView!!.listItemCounterText,team?.selectedUsersCount,team?.totalUsersCount)
                teamHeaderCheckBox.isChecked = false
            }

        }

    }

    // Shows the selected-user count and resets the armed state, so any other interaction cancels a
    // pending clear. The counter, its text and its animation view share one visibility: all hidden
    // when nothing is selected.
    fun setupCounter(){
        val selectedRecipientsCount = allRecipientsList?.countSelectedUsers() ?: 0
        counterText.text = selectedRecipientsCount.toString()
        counter.isChecked = false
        counterText.setTextColor(Helpers.getColor(context, R.color.black))
        counter.visibility = if(selectedRecipientsCount > 0) View.VISIBLE else View.GONE
        counterText.visibility = counter.visibility
        counterAnim.visibility = counter.visibility
    }

    // The sticky header is hidden first because the rebuild replaces the nodes it refers to.
    private fun updateTree(searchText:String,expandTree:Boolean){
        teamHeader.visibility = View.GONE
        teamHeaderCheckBox.isChecked = false

        root.children.clear()
        buildTree(searchText)

        // Typing expands every match; other rebuilds only redraw.
        if(expandTree){
            treeView?.expandAll()
        }else{
            treeView?.refreshTreeView()
        }

        setupCounter()
        // The no-results message shows when the rebuilt tree has no items, for example when a
        // search matches nothing.
        searchItemsNoFound.visibility = if ((treeView?.getItemCount() ?:0) > 0) View.GONE else View.VISIBLE
    }


    // Must run once, before updateTree: it builds the unfiltered tree, wraps root in a TreeView,
    // registers this fragment for callbacks and adds the list full size to listContainer.
    private fun drawTree(){
        buildTree("")
        treeView = TreeView(root,requireContext(), MailboxSelectRecipientsViewFactory())
        treeView?.setupCallback(this)
        mainContent?.setOnClickListener {
            setupCounter()
        }
        setupCounter()
        val v = treeView!!.view
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        listContainer.addView(v)
    }



    // Adds team nodes at level 0 and coaches, clubs, athletes and groups at level 1, with group
    // athletes at level 2. Names are matched ignoring case; a null name always matches, and an
    // empty search matches everything. A team is expanded when any child is selected, in
    // coach-only mode, for non-coaches, or when only one keyed team exists. Teams left without
    // children are skipped.
    private fun buildTree(searchString:String){

        val teams = allRecipientsList.teams
        if(teams != null){

            // Counts teams with a key, for example one keyed team plus a null-key coaches team
            // gives 1, so that team opens expanded.
            val teamsCount = teams.filter { it.key != null }.count()
            teams?.forEach { team ->

                if(isCoach || (team.key == null)){
                    val teamNode = TreeNode(team)
                    teamNode.setLevel(0)
                    teamNode.setSearchMode(searchString.isNotEmpty())

                    //Team Name Matches Search
                    val forceIncludeTeamItems = team.name?.contains(searchString,true) ?: false
                    // Starts true and turns false at the first unselected coach, club or athlete;
                    // a team is shown checked only when all of them are selected.
                    var isTeamSelected = true

                    // Coaches are added only to a team with no key.
                    if(team.coaches != null && team.key == null){
                        team.coaches?.let { coaches ->
                            val filteredCoaches = if(forceIncludeTeamItems) coaches else  { coaches.filter { it?.name?.toLowerCase()?.contains(searchString, true) ?: true }}

                            filteredCoaches?.forEach { user ->
                                val userNode = TreeNode(user)
                                userNode.setLevel(1)
                                userNode.setSelected(user.isSelectedRecipient)
                                userNode.setSearchMode(searchString.isNotEmpty())
                                if(!user.isSelectedRecipient){ isTeamSelected = false }
                                teamNode.addChild(userNode)
                                if(userNode.isSelected){ teamNode.setExpanded(true) }
                            }
                        }
                    }
                    // Clubs, athletes and groups are added only when not limited to coaches (!showOnlyCoaches)

                    // Shared by all groups of the team
                    var isGroupsSelected = true
                    // In coach-only mode the team is expanded and only its coaches are added.
                    if(showOnlyCoaches){ teamNode.setExpanded(true) // Force only Coaches
                    }else{
                        if(team.clubs != null){
                            team.clubs?.let { clubs ->
                                val filteredClubs = if(forceIncludeTeamItems) clubs else  { clubs.filter { it?.name?.toLowerCase()?.contains(searchString, true) ?: true }}
                                filteredClubs?.forEach { club ->
                                    val clubNode = TreeNode(club)
                                    clubNode.setLevel(1)
                                    clubNode.setSelected(club.isSelectedRecipient)
                                    clubNode.setSearchMode(searchString.isNotEmpty())
                                    if(!club.isSelectedRecipient){ isTeamSelected = false }
                                    teamNode.addChild(clubNode)
                                    if(clubNode.isSelected){ teamNode.setExpanded(true)}
                                }
                            }
                        }

                        if(team.athletes != null){
                            team.athletes?.let { athletes ->
                                val filteredAthletes = if(forceIncludeTeamItems) athletes else  { athletes.filter { it?.name?.toLowerCase()?.contains(searchString, true) ?: true }}
                                filteredAthletes?.forEach { user ->
                                    val userNode = TreeNode(user)
                                    userNode.setLevel(1)
                                    userNode.setSelected(user.isSelectedRecipient)
                                    userNode.setSearchMode(searchString.isNotEmpty())
                                    if(!user.isSelectedRecipient){ isTeamSelected = false }
                                    teamNode.addChild(userNode)
                                    if(userNode.isSelected){ teamNode.setExpanded(true)}
                                }
                            }
                        }

                        //Groups
                        if(team.groups != null){
                            team.groups?.forEach { group ->
                                val groupNode = TreeNode(group)
                                groupNode.setLevel(1)
                                groupNode.setSearchMode(searchString.isNotEmpty())
                                // Group athletes are kept when the group name matches the search,
                                // or individually by their own name.
                                val forceIncludeGroupItems = group.name?.contains(searchString,true) ?: false
                                group.athletes?.let { athletes ->
                                    val filteredAthletes = if(forceIncludeGroupItems) athletes else  { athletes.filter { it?.name?.toLowerCase()?.contains(searchString, true) ?: true }}
                                    filteredAthletes?.forEach { user ->
                                        val userNode = TreeNode(user)
                                        // Group athletes are not put in search mode, unlike nodes
                                        // at levels 0 and 1.
                                        userNode.setLevel(2)
                                        userNode.setSelected(user.isSelectedRecipient)
                                        // This flag is shared across the team's groups, so once
                                        // one unselected athlete is found every later group is
                                        // also unchecked. With groups A all selected then B partly
                                        // selected, A is checked and B is not; in the reverse
                                        // order neither is.
                                        if(!user.isSelectedRecipient){ isGroupsSelected = false }
                                        groupNode.addChild(userNode)
                                        if(userNode.isSelected){
                                            groupNode.setExpanded(true)
                                            teamNode.setExpanded(true)
                                        }
                                    }
                                }
                                groupNode.setSelected(isGroupsSelected)
                                // Groups left empty by filtering are not shown.
                                if(groupNode.children.isNotEmpty()) teamNode.addChild(groupNode)
                            }
                        }
                    }
                    // The team is checked only if both the direct children and every group athlete
                    // are selected.
                    teamNode.setSelected(isTeamSelected && isGroupsSelected)
                    if(!isCoach || teamsCount == 1){
                        teamNode.setExpanded(true)
                    }
                    // Teams with nothing to show, such as a search that filters out every member,
                    // are left out.
                    if(teamNode.getChildren().isNotEmpty()){ root.addChild(teamNode) }
                }
            }
        }
    }


    ///////////////
    // Modal Alerts
    ////////////////
    override fun onPopupAction(action: Int, value: String?) {
        // Declining keeps the dialog open with the current changes.
        if(action == AppConfig.MENU_CANCEL){
        }
        else if (action == AppConfig.MENU_ACCEPT) {
            // Puts the earlier selections back before closing, so the list the caller holds loses
            // the changes. dismiss() closes without going through the Cancel check again.
            allRecipientsList.restoreSelectedUsers(cachedSelectedUsers)
            allRecipientsList.restoreSelectedClubs(cachedSelectedClubs)
            dismiss()
        }
    }

    // Asks to discard changes in a bottom popup on the child manager; the answer comes back to
    // onPopupAction through this fragment as listener.
    private fun showDiscardMessage(){
        val fragment = PopupBottomDialogFragment.configCancelAcceptModal(
                localized("msg_cancel_recipient_selection"), "",
                localized("action_no"),localized("action_yes"))
                .setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT)
                .setListener(this)
        fragment.show(childFragmentManager)
    }



}
