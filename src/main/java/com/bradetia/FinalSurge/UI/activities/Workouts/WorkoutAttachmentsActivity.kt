/*
 * Shows a swipeable gallery of workout attachments in a ViewPager2, with a vertical sheet below it
 * whose position follows each swipe between items. The toolbar, title and caption texts also fade
 * across each swipe. The companion start passes a start position and a parcelable list; onCreate
 * reads them and picks the sheet's default state, and the sheet's init callback then builds the
 * pager. activePosition is shared by the page callbacks, padding updates, zoom handlers, title
 * click and download button. A download first stores a DownloadManager request in
 * mDownloadFileRequest, then enqueues it at once or after the storage permission result arrives.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.WorkoutAttachmentsItemAdapter
import com.bradetia.FinalSurge.UI.adapters.WorkoutAttachmentsItemAdapter.ItemAction
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.invisible
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.setupHTMLText
import com.bradetia.FinalSurge.extensions.toggleVisibility
import com.bradetia.FinalSurge.extensions.visible
import com.bradetia.FinalSurge.models.WorkoutAttachment
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.VerticalSheetView.VerticalSheetView
import org.jetbrains.anko.bottomPadding

class WorkoutAttachmentsActivity : KotlinBaseActivity() {

    /**
     * Holds the prepared request between the download click and the permission result. A later
     * click overwrites it, and onRequestPermissionsResult enqueues only when it is non-null.
     */
    var mDownloadFileRequest: DownloadManager.Request? = null
    private val userAgentString = ServiceGenerator().userAgentString
    /**
     * Index of the page treated as current. It comes from the intent at first and is refreshed on
     * every pager scroll-state change. Several handlers index attachmentsList with it directly, so
     * they assume it is inside the list.
     */
    private var activePosition = 0
    /**
     * Stays empty unless the intent carries the attachments extra.
     */
    private var attachmentsList: List<WorkoutAttachment> = ArrayList()
    private var adapter: WorkoutAttachmentsItemAdapter? = null

    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activePosition = intent.getIntExtra(EXTRA_PARAM_START_POS,0)
        intent.getParcelableArrayListExtra<WorkoutAttachment>(EXTRA_PARAM_ATTACHMENTS)?.let { attachmentsList = it }
        overridePendingTransition(R.anim.scroll_gallery_fade_in, R.anim.no_change)
        // A text item opens with the sheet collapsed and any other item half expanded. getOrNull
        // makes an out-of-range start position fall back to half expanded.
        val defaultSheetState = if (attachmentsList.getOrNull(activePosition)?.isText == true) VerticalSheetView.State.Collapsed else VerticalSheetView.State.HalfExpanded
        findViewById<VerticalSheetView?>(R.id.verticalSheet)?.setup(
            findViewById(R.id.viewHeader),
            defaultPanelState = defaultSheetState,
            object: VerticalSheetView.VerticalSheetListener {
            // The pager is built only once the sheet reports it is ready. The padding is applied
            // in a posted runnable so it runs after the pager has laid out its pages.
            override fun onBottomSheetInit() {
                setupViewPager()
                findViewById<ViewPager2?>(R.id.viewPager)?.post(object: Runnable {
                    override fun run() {
                        val expandHeight = findViewById<VerticalSheetView?>(R.id.verticalSheet)?.expandedPanelHeight() ?: 0
                        updateCurrentItemPadding(expandHeight)
                    }
                })
            }

            // Keeps the visible page's bottom padding equal to the sheet's current height while
            // the sheet is dragged.
            override fun onBottomSheetSlide(
                slideOffset: Float,
                slidePanelHeight: Int,
                expandHeight: Int
            ) {
                //update current view pager item
                updateCurrentItemPadding(expandHeight)
            }
            override fun onBottomSheetAction(state: VerticalSheetView.State) {
            }
        })
    }

    /**
     * ViewPager2's first child is its internal RecyclerView, and this method takes that view's
     * child index to be the item position. setupViewPager sets offscreenPageLimit to the list size
     * so every page stays laid out.
     */
    fun updateCurrentItemPadding(expandHeight: Int) {
        findViewById<ViewPager2?>(R.id.viewPager)?.let { currentView ->
            val gridView = currentView.getChildAt(0) as? ViewGroup
            gridView?.getChildAt(activePosition)?.let {
                it.bottomPadding = expandHeight
            }
        }
    }

    private fun toggleToolbars() {
        findViewById<TextView?>(R.id.attachmentTitle)?.let { view ->
            view.toggleVisibility()
        }
        findViewById<RelativeLayout?>(R.id.topToolbar)?.let { view ->
            view.toggleVisibility()
        }
    }



    companion object {
        private var EXTRA_PARAM_WORKOUT_KEY = "WORKOUT_KEY"
        private var EXTRA_PARAM_START_POS = "EXTRA_PARAM_START_POS"
        private var EXTRA_PARAM_ATTACHMENTS = "EXTRA_PARAM_ATTACHMENTS"

        /**
         * Packs the workout key, start index and attachment list into the intent extras that
         * onCreate reads back.
         */
        fun start(context: Context, workoutKey: String , startPos: Int, attachments: ArrayList<WorkoutAttachment>) {
            val intent = Intent(context, WorkoutAttachmentsActivity::class.java)
            intent.putExtra(EXTRA_PARAM_WORKOUT_KEY, workoutKey)
            intent.putExtra(EXTRA_PARAM_START_POS, startPos)
            intent.putParcelableArrayListExtra(EXTRA_PARAM_ATTACHMENTS,attachments)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_workout_attachments
    }

    override fun updateLocaleStrings() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty grantResults array counts as a denial. The download starts only if the
        // permission was granted and a request was prepared by the download click.
        when (requestCode) {
            AppConfig.REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE -> {
                if((if (grantResults.isEmpty()) PackageManager.PERMISSION_DENIED else grantResults[0]) == PackageManager.PERMISSION_GRANTED
                    && mDownloadFileRequest != null) {
                    startDownloadingFile()
                }
            }
        }
    }

    /**
     * Hands the stored request to the system DownloadManager and shows a localized toast. Callers
     * reach this only after setupDownloadFileRequest has filled mDownloadFileRequest.
     */
    private fun startDownloadingFile() {
        val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(mDownloadFileRequest)
        ToastUtil.show(localized("msg_start_downloading"))
    }

    fun setupViewPager() {
        // Maps the adapter's item actions to activity changes: screen orientation for fullscreen,
        // pager swiping for inner scroll gestures, and the sheet for image zoom.
        adapter = WorkoutAttachmentsItemAdapter(this, attachmentsList) { item, action ->
            when(action) {
                ItemAction.FullscreenIn -> {
                    // Entering fullscreen lets the screen rotate freely, and leaving it locks
                    // portrait again.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
                ItemAction.FullscreenOut -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                ItemAction.ScrollStart -> {
                    // Swiping is turned off while an item scrolls its own content, so the pager
                    // does not take the gesture. ScrollEnd turns it back on.
                    findViewById<ViewPager2?>(R.id.viewPager)?.isUserInputEnabled = false
                }
                ItemAction.ScrollEnd -> {
                    findViewById<ViewPager2?>(R.id.viewPager)?.isUserInputEnabled = true
                }
                ItemAction.Tap -> {
                }
                ItemAction.ImageZoomIn -> {
                    // Zooming collapses the sheet and zooming out half-expands it, except for
                    // items that show only the bottom bar.
                    if (!attachmentsList[activePosition].showOnlyBottomBar()) {
                        findViewById<VerticalSheetView?>(R.id.verticalSheet)?.collapse()
                    }
                }
                ItemAction.ImageZoomOut -> {
                    if (!attachmentsList[activePosition].showOnlyBottomBar()) {
                        findViewById<VerticalSheetView?>(R.id.verticalSheet)?.halfExpand()
                    }
                }
            }
        }
        adapter?.autoPlayItem = activePosition
        findViewById<ViewPager2?>(R.id.viewPager)?.let { viewPager ->
            viewPager.offscreenPageLimit = attachmentsList.size
            viewPager.setPageTransformer(MarginPageTransformer(Helpers.convertDpToPx(this, 20F)))
            viewPager.adapter = adapter
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // Key of the item last given to updateBottomBarView, so the bar is rebuilt only
                // when the item shown changes during a swipe.
                private var lastItemId: String? = null
                // Sheet state captured when a drag starts. It sets where the sheet begins moving
                // from for a non-text current item.
                private var startPanelState = VerticalSheetView.State.HalfExpanded
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Zero offset pixels means a page is settled, so there is nothing to
                    // interpolate.
                    if (positionOffsetPixels <= 0) {
                        return
                    }
                    var currentItem = attachmentsList[activePosition]
                    var nextItem = attachmentsList[position]
                    var offset = 0F
                    // ViewPager2 reports the left-hand page as position. When that page is before
                    // activePosition, the user is moving back: the target is position itself and
                    // progress is 1 - positionOffset. Otherwise the target is position + 1.
                    // Example: activePosition 3, position 2, positionOffset 0.8 gives offset 0.2
                    // toward item 2.
                    if (position < activePosition) {
                        offset = 1-positionOffset
                    } else {
                        offset = positionOffset
                        nextItem = attachmentsList[position + 1]
                    }
                    // Move the sheet between the positions required by the current and the next item
                    var newSliderPosition = findViewById<VerticalSheetView?>(R.id.verticalSheet)?.expandedHeight()?.toFloat() ?: 0F
                    // Sheet positions for slideTo run from 0 for Expanded, through half of
                    // expandedHeight for HalfExpanded, to the full expandedHeight where text items
                    // keep the sheet.
                    val halfSheetPosition = newSliderPosition / 2F
                    if (currentItem.isText) {
                        if (!nextItem.isText) {
                            // From a text item to a non-text item the sheet moves from full toward
                            // half. With expandedHeight 800 and offset 0.25 this gives 800 - 400 *
                            // 0.25 = 700. Between two text items the sheet stays at full.
                            newSliderPosition -= (newSliderPosition - halfSheetPosition) * offset
                        }
                    } else {
                        // Any captured state other than Expanded or HalfExpanded starts from the
                        // full value.
                        val startSliderPosition = when(startPanelState) {
                            VerticalSheetView.State.Expanded -> 0F
                            VerticalSheetView.State.HalfExpanded -> halfSheetPosition
                            else -> newSliderPosition
                        }

                        if (nextItem.isText) {
                            // From a non-text item to a text item the sheet moves linearly from
                            // its start toward full. With start 400, full 800 and offset 0.5 this
                            // gives 600.
                            newSliderPosition = (newSliderPosition - startSliderPosition) * offset + startSliderPosition
                        } else {
                            // Between two non-text items the sheet ends at half. From expanded it
                            // grows from 0 toward half, from half it stays put, and from above
                            // half it shrinks toward half.
                            when {
                                startSliderPosition < halfSheetPosition -> {
                                    newSliderPosition = halfSheetPosition * offset
                                }
                                startSliderPosition == halfSheetPosition -> {
                                    newSliderPosition = startSliderPosition
                                }
                                else -> {
                                    newSliderPosition -= (newSliderPosition - halfSheetPosition) * offset
                                }
                            }
                        }
                    }
                    if (newSliderPosition >= 0) {
                        findViewById<VerticalSheetView?>(R.id.verticalSheet)?.slideTo(newSliderPosition.toInt())
                    }
                    // The alpha drops to 0 at the midpoint of the swipe and rises again. An offset
                    // of 0.25 gives 0.5, 0.5 gives 0, and 0.75 gives 0.5.
                    var reversedOffset = offset >= 0.5
                    var alpha = if (reversedOffset) (offset * 2 - 1) else (1F - offset * 2)
                    findViewById<TextView?>(R.id.toolbarTitle)?.let {
                        it.alpha = alpha
                    }
                    findViewById<TextView?>(R.id.attachmentName)?.let {
                        // The name stays hidden whenever the item on the currently shown side of
                        // the midpoint is a text item.
                        it.alpha = if ((reversedOffset && nextItem.isText) || (!reversedOffset && currentItem.isText)) 0F else alpha
                    }
                    findViewById<TextView?>(R.id.attachmentDescription)?.let {
                        it.alpha = if ((reversedOffset && nextItem.isText) || (!reversedOffset && currentItem.isText)) 0F else alpha
                    }
                    findViewById<TextView?>(R.id.attachmentTitle)?.let{
                        it.alpha = alpha
                    }
                    // Past the midpoint the bar shows the next item, and before it the current
                    // one. lastItemId stops repeated rebuilds on each scroll frame.
                    updateBottomBarView(if (reversedOffset) nextItem else currentItem, lastItemId)
                    lastItemId = (if (reversedOffset) nextItem else currentItem).key
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // The current index is re-read on every state change, so activePosition
                    // catches up once a swipe settles.
                    activePosition = findViewById<ViewPager2?>(R.id.viewPager)?.currentItem ?: 0
                    // When a drag begins, the neighbouring pages get the bottom padding they will
                    // need before they come into view. Text items get 0 and others get the
                    // half-expanded height.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        startPanelState = findViewById<VerticalSheetView>(R.id.verticalSheet).state

                        findViewById<ViewPager2?>(R.id.viewPager)?.let { currentView ->
                            val gridView = currentView.getChildAt(0) as? ViewGroup
                            gridView?.getChildAt(activePosition+1)?.let { view ->
                                val nextItem = attachmentsList.getOrNull(activePosition+1)
                                nextItem?.let {
                                    val expandHeight = if (it.isText) 0
                                        else findViewById<VerticalSheetView?>(R.id.verticalSheet)?.halfExpandedHeight() ?: 0
                                    view.bottomPadding = expandHeight
                                }
                            }
                        }
                        findViewById<ViewPager2?>(R.id.viewPager)?.let { currentView ->
                            val gridView = currentView.getChildAt(0) as? ViewGroup
                            gridView?.getChildAt(activePosition-1)?.let { view ->
                                val prevItem = attachmentsList.getOrNull(activePosition-1)
                                prevItem?.let {
                                    val expandHeight = if (it.isText) 0 else findViewById<VerticalSheetView?>(R.id.verticalSheet)?.halfExpandedHeight() ?: 0
                                    view.bottomPadding = expandHeight
                                }
                            }
                        }
                    }
                }
            })
        }
        // Counter is one-based, for example the first of 5 items reads "1 / 5".
        findViewById<TextView>(R.id.toolbarTitle).text = "${activePosition+1} / ${adapter?.itemCount}"
        findViewById<ViewPager2?>(R.id.viewPager)?.setCurrentItem(activePosition,false)
        // A null last id forces a full bar update for the starting item.
        updateBottomBarView(attachmentsList[activePosition],null)
        findViewById<TextView?>(R.id.attachmentTitle)?.setOnClickListener {
            // Tapping the title brings the sheet back to half unless the item shows only the
            // bottom bar.
            if (!attachmentsList[activePosition].showOnlyBottomBar()) {
                findViewById<VerticalSheetView?>(R.id.verticalSheet)?.halfExpand()
            }
        }
        findViewById<ImageView?>(R.id.actionDownload)?.apply {
            setOnClickAction {
                // Only the current item's non-null downloadUrl can start a download. Empty strings
                // are passed as the content disposition and mime type for file-name guessing.
                attachmentsList[activePosition].downloadUrl?.let { downloadUrl ->
                    setupDownloadFileRequest(downloadUrl, userAgentString, "", "")
                    // The request is prepared before the permission check so it is ready if the
                    // grant arrives in onRequestPermissionsResult.
                    // From Android 13 the legacy storage write permission is never granted, and the
                    // download manager can save to the public Downloads folder without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        || ContextCompat.checkSelfPermission(this@WorkoutAttachmentsActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        startDownloadingFile()
                    } else {
                        ActivityCompat.requestPermissions(this@WorkoutAttachmentsActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            AppConfig.REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE)
                    }
                }
            }
        }
    }

    /**
     * Builds, but does not enqueue, a request for the file. It carries the WebView cookies stored
     * for that URL and the app's user agent, and saves a guessed file name in the public Downloads
     * directory. A notification stays visible during the download and after it completes.
     */
    private fun setupDownloadFileRequest(url: String, userAgent: String, contentDisposition: String, mimeType: String) {
        val request = DownloadManager.Request(Uri.parse(url))
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        request.setMimeType(mimeType)
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
        request.addRequestHeader("User-Agent", userAgent)
        request.setDescription("Downloading $fileName")
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        mDownloadFileRequest = request
    }

    private fun updateBottomBarView(item: WorkoutAttachment, lastItemId: String?) {
        // Nothing changes while the same item key is passed again.
        if (item.key!= lastItemId) {
            findViewById<TextView?>(R.id.attachmentTitle)?.isClickable = !item.showOnlyBottomBar()
            // indexOf locates the item by equality to produce the one-based counter.
            val index = attachmentsList.indexOf(item)
            findViewById<TextView?>(R.id.toolbarTitle)?.let{
                it.text = "${index+1} / ${adapter?.itemCount}"
            }
            if (item.canDownload()) {
                findViewById<ImageView?>(R.id.actionDownload)?.visible()
            } else {
                findViewById<ImageView?>(R.id.actionDownload)?.gone()
            }
            // Text items that do not use the bottom-bar-only mode blank the title, name and
            // description and hide the title. It keeps its space because invisible is used rather
            // than gone.
            if (item.isText && !item.showOnlyBottomBar()) {
                findViewById<TextView?>(R.id.attachmentTitle)?.invisible()
                findViewById<TextView?>(R.id.attachmentName)?.let{
                    it.text = ""
                }
                findViewById<TextView?>(R.id.attachmentTitle)?.apply {
                    text = ""
                }
                findViewById<TextView?>(R.id.attachmentDescription)?.apply {
                    text = ""
                }
            } else {
                findViewById<TextView?>(R.id.attachmentTitle)?.visible()
                findViewById<TextView?>(R.id.attachmentName)?.let {
                    it.text = item.name
                }
                findViewById<TextView?>(R.id.attachmentTitle)?.apply {
                    text = item.name
                }
                // A present description is rendered as HTML and shown; a null one hides the view
                // entirely.
                item.description?.let { text ->
                    findViewById<TextView?>(R.id.attachmentDescription)?.visible()
                    findViewById<TextView?>(R.id.attachmentDescription)?.setupHTMLText(text)
                }?: kotlin.run {
                    findViewById<TextView?>(R.id.attachmentDescription)?.gone()
                }
            }
        }
    }
}
