/*
 * Shows the device's images in a grid, lets the user pick up to a limit in a numbered tap order,
 * and posts the picks, or the picks plus a camera photo, over EventBus. ImageLoaderRunnable reads
 * MediaStore's external and internal tables and the cache directory on a worker thread, then swaps
 * the result into the grid's list on the main thread and sends FETCH_COMPLETED to the Handler made
 * in onStart. A ContentObserver registered in onStart reloads on media changes. onStop stops the
 * loader, unregisters the observer and drops the handler. Selection order lives in each image's
 * index, renumbered 0..n-1 after every toggle.
 */
package com.bradetia.FinalSurge.UI.activities.MultiImagesSelector

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.ContentObserver
import android.database.Cursor
import android.database.MergeCursor
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.MultiImagesSelectorCustomImageSelectAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.writeToFile
import com.bradetia.FinalSurge.models.MultiImageAlbumImage
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ImagePicker
import com.bradetia.FinalSurge.util.ImageUtils
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.MultiImagesSelectorConstants
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import java.io.File

import kotlinx.android.synthetic.main.activity_image_select.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the popup listener so the facial-recognition agreement dialog reports its button back
 * through onPopupAction.
 */
class ImageSelectActivity : HelperActivity(), PopupBottomDialogFragment.PopupDialogFragmentListener {
    /**
     * Stays null until the first FETCH_COMPLETED; the handler and the loader both test it to tell
     * a first load from a reload.
     */
    private var adapter: MultiImagesSelectorCustomImageSelectAdapter? = null
    /**
     * The adapter is built over this same list, so loads replace its contents with clear and
     * addAll rather than assigning a new list.
     */
    private var images: ArrayList<MultiImageAlbumImage> = arrayListOf()
    /**
     * Paths preselected by the caller; a path's position here becomes the image's initial index.
     * It is cleared on the first toggle or deselect, after which reloads rely on isSelected flags
     * and ids.
     */
    private var selectedImagesList: ArrayList<String> = arrayListOf()
    /**
     * Snapshot of the selection taken at the end of each load; openCamera compares the current
     * selection with it.
     */
    private var selectedImagesArray: ArrayList<MultiImageAlbumImage> = arrayListOf()
    /**
     * Selected images in tap order, rebuilt on every toggle; the handler copies their indices onto
     * freshly loaded images.
     */
    private var selectedImages: MutableList<MultiImageAlbumImage> = mutableListOf()
    private var observer: ContentObserver? = null
    private var handler: Handler? = null
    private var thread: Thread? = null
    private var cameraBottomDialog: BottomSheetDialog? = null
    /**
     * Starts at the preselected count, is replaced by the loader's count on each FETCH_COMPLETED
     * and moves by one per toggle.
     */
    private var countSelected = 0
    private var lastSelectedImage: ImageView? = null
    private var countSelectedDialog: TextView? = null
    /**
     * When true, the current selection is posted along with the camera outcome in
     * onActivityResult.
     */
    private var keepImages = false
    /**
     * Column order matters: the loader reads id, name and path as projection[0], [1] and [2].
     */
    private val projection = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA)
    private var preferencesService = PreferencesService.getSharedPreferences()
    /**
     * Request code for the camera intent, matched again in onActivityResult.
     */
    private var PICK_IMAGE_ID = 999

    /**
     * With a selection, back first clears it and restores the prompt; only a second back with
     * nothing selected leaves the screen.
     */
    override fun onBackPressed() {
        if (countSelected > 0) {
            deselectAll()
            screenTitle.text = localized("msg_tap_to_select")
            updateAddStation()
            screenSubTitle.visibility = View.VISIBLE
        } else
            super.onBackPressed()
    }

    /**
     * Collects the selected images and sorts them by index so the list follows tap order; for
     * example C tapped before A gives C.index 0 and A.index 1, so the result is [C, A].
     */
    private val getSelectedImages: ArrayList<MultiImageAlbumImage>
        get() {
            val temp = ArrayList<MultiImageAlbumImage>()
            for (i in this.images.indices) {
                if (this.images[i].isSelected)
                    temp.add(this.images[i])
            }
            if (temp.size > 1)
                temp.sortBy { it.index }
            return temp
        }

    private fun setRefresh(r: Boolean) = runOnUiThread {
        swipeRefresh.showRefresh(r)
    }

    /**
     * Views are reached with safe calls because this can run before the layout is set;
     * updateSelectedCounter runs last so the title shows the count whenever something is selected.
     */
    override fun updateLocaleStrings() {
        screenTitle?.text = localized("msg_tap_to_select")
        screenSubTitle?.text = localized("msg_select_in_order")
        actionAddImages?.text = localized("action_done")
        errorDisplay?.text = localized("msg_error_null_cursor")
        takePhoto?.text = localized("msg_camera")
        updateSelectedCounter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before anything else so close-gallery events reach onMessageEvent for the
        // activity's whole life.
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_image_select)
        setView(findViewById<RelativeLayout>(R.id.imageSelect))
        swipeRefresh.disableSwipe()
        configCameraBottomDialog()

        // The limit is stored on MultiImagesSelectorConstants and read from there by the counter,
        // camera and selection code; the default applies when the extra is absent.
        MultiImagesSelectorConstants.limit = intent?.getIntExtra(MultiImagesSelectorConstants.INTENT_EXTRA_LIMIT,
                MultiImagesSelectorConstants.DEFAULT_MULIT_IMAGE_SELECTOR_LIMIT)
                ?: MultiImagesSelectorConstants.DEFAULT_MULIT_IMAGE_SELECTOR_LIMIT
        selectedImagesList = intent?.getStringArrayListExtra(MultiImagesSelectorConstants.INTENT_EXTRA_SELECTED_IMAGES)
                ?: arrayListOf()
        errorDisplay.visibility = View.INVISIBLE
        // Preselected paths count as selected right away, so the subtitle is hidden and Done is
        // enabled before any load.
        countSelected = selectedImagesList.size
        if (countSelected != 0) screenSubTitle.visibility = View.GONE
        updateAddStation()
        updateTakePhotoState()
        // Each tap toggles the cell, then refreshes the title, Done button and camera button in
        // that order.
        gridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
            toggleSelection(i)
            updateSelectedCounter()
            updateTakePhotoState()
        }

        actionAddImages?.setOnClickAction {
            sendIntent()
        }

        takePhoto.setOnClickListener {
            openCamera()
        }
    }

    /**
     * Title reads count, limit and labels, e.g. 2 and 5 give "2 of 5 selected" in the current
     * locale; at zero it falls back to the tap prompt and shows the subtitle again.
     */
    private fun updateSelectedCounter() {
        if (screenTitle != null)
            screenTitle.text = "${countSelected} ${localized("msg_of")} ${MultiImagesSelectorConstants.limit} ${localized("msg_selected")}"
        if (screenSubTitle != null)
            screenSubTitle.visibility = View.INVISIBLE
        if (countSelected == 0) {
            if (screenSubTitle != null)
                screenSubTitle.visibility = View.VISIBLE
            if (screenTitle != null)
                screenTitle.text = localized("msg_tap_to_select")
        }
        updateAddStation()
    }

    /**
     * Only Accept stores the flag that suppresses the agreement; Cancel stores nothing, so the
     * popup returns on the next onStart.
     */
    override fun onPopupAction(action: Int, value: String?) {
        when (action) {
            AppConfig.MENU_CANCEL -> {

            }
            AppConfig.MENU_ACCEPT -> {
                preferencesService.setKey("showFacialRecognition", false)
            }
        }
    }

    private fun showAgreementMessage() {
        PopupBottomDialogFragment.configCancelAcceptModal(
                localized("msg_advisory_facial"),
                localized("msg_advisory_facial_text"),
                localized("action_cancel"),
                localized("action_agree"))
                .setListener(this).setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT).show(this.supportFragmentManager)
    }

    private fun updateTakePhotoState() {
        // Camera is disabled exactly when the count equals the limit, e.g. 5 of 5 selected.
        val state =countSelected != MultiImagesSelectorConstants.limit
        takePhoto.isEnabled = state
        takePhoto.isClickable = state
        takePhoto.setTextColor(Helpers.getColor(this, if (state) R.color.postEnabled else R.color.postDisabled))
    }

    /**
     * Done is enabled only with at least one selection, and the cancel icon becomes a close icon
     * then because back will clear the selection.
     */
    private fun updateAddStation() {
        val state = countSelected != 0
        actionAddImages?.isEnabled = state
        actionAddImages?.isClickable = state
        actionAddImages?.setTextColor(Helpers.getColor(this, if (state) R.color.postEnabled else R.color.postDisabled))
        actionCancel?.setImageDrawable(ContextCompat.getDrawable(this, if (state) R.drawable.mailbox_title_close else R.drawable.arrow_back))
    }

    override fun onStart() {
        super.onStart()
        // Made anew on every start, on the main thread; the loader thread talks to the UI only
        // through messages to it.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when {
                    // Posted by permissionGranted, so images load only after permission.
                    msg.what == MultiImagesSelectorConstants.PERMISSION_GRANTED -> {
                        loadImages()
                    }
                    // The loader sends this only while adapter is null, so the spinner appears on
                    // the first load only.
                    msg.what == MultiImagesSelectorConstants.FETCH_STARTED -> {
                        progressBar.visibility = View.VISIBLE
                        gridView.visibility = View.INVISIBLE
                    }
                    // arg1 carries the number of selected images the loader counted.
                    msg.what == MultiImagesSelectorConstants.FETCH_COMPLETED -> {
                        // First completion builds the adapter over the shared images list and
                        // sizes the grid for the current orientation.
                        if (adapter == null) {
                            adapter = MultiImagesSelectorCustomImageSelectAdapter(applicationContext, images)
                            gridView.adapter = adapter
                            progressBar.visibility = View.INVISIBLE
                            gridView.visibility = View.VISIBLE
                            orientationBasedUI(resources.configuration.orientation)
                            countSelected = msg.arg1
                            if (countSelected > 0)
                                if (screenTitle != null) {
                                    screenTitle.text = "$countSelected ${localized("msg_of")} ${MultiImagesSelectorConstants.limit} ${localized("msg_selected")}"
                                }
                        } else {
                            // Restore the selection order of images that are still selected after reloading
                            val selectedImages = images.filter { it.isSelected }
                            // Freshly loaded images carry index from the preselected-path list, so
                            // the tap-order indices are copied back from selectedImages by
                            // matching id.
                            for (x in selectedImages.indices) {
                                for (y in this@ImageSelectActivity.selectedImages.indices) {
                                    if (selectedImages[x].id == this@ImageSelectActivity.selectedImages[y].id)
                                        selectedImages[x].index = this@ImageSelectActivity.selectedImages[y].index
                                }
                            }
                            // If some selected images disappeared, the survivors are renumbered by
                            // their old order, e.g. indices 0 and 2 become 0 and 1.
                            if (selectedImages.size < this@ImageSelectActivity.selectedImages.size) {
                                val sortedImages = selectedImages.sortedBy { it.index }
                                for (x in sortedImages.indices) {
                                    sortedImages[x].index = x
                                }
                            }
                            adapter!!.notifyDataSetChanged()
                            countSelected = msg.arg1
                            if (countSelected > 0)
                                if (screenTitle != null) {
                                    screenTitle.text = "$countSelected ${localized("msg_of")} ${MultiImagesSelectorConstants.limit} ${localized("msg_selected")}"
                                }
                        }
                    }
                    // Sent when either MediaStore query returns a null cursor.
                    msg.what == MultiImagesSelectorConstants.ERROR -> {
                        progressBar.visibility = View.INVISIBLE
                        errorDisplay.visibility = View.VISIBLE
                    }
                    else -> super.handleMessage(msg)
                }
            }
        }
        // Built on the handler, so onChange runs on the main thread and each media change starts a
        // fresh load.
        observer = @SuppressLint("HandlerLeak")
        object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                loadImages()
            }
        }
        // Both tables are watched with notifyForDescendants false, matching the two tables the
        // loader queries.
        contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer!!)
        contentResolver.registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, observer!!)
        // Loading starts only when permissionGranted is called, which posts PERMISSION_GRANTED to
        // the handler above.
        checkPermission()
        // The agreement is shown on every start until Accept stores false; an absent key counts as
        // true.
        if (preferencesService.getKey("showFacialRecognition", true)!!)
            showAgreementMessage()
    }

    /**
     * The loader is stopped first so it cannot post into the handler being torn down; clearing
     * pending messages and nulling the handler turns later sendMessage calls into no-ops.
     */
    override fun onStop() {
        super.onStop()
        stopThread()
        contentResolver.unregisterContentObserver(observer!!)
        observer = null
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops the list reference and releases adapter resources so the finished activity holds
        // no images.
        if (actionBar != null) actionBar!!.setHomeAsUpIndicator(null)
        images = arrayListOf()
        adapter?.releaseResources()
        gridView.onItemClickListener = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationBasedUI(newConfig.orientation)
    }

    /**
     * Cell size is screen width divided by the column count, e.g. 1080 px portrait gives 3 columns
     * of 360 px, landscape gives 5 columns.
     */
    private fun orientationBasedUI(orientation: Int) {
        val wm = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        if (adapter != null) {
            val size = if (orientation == Configuration.ORIENTATION_PORTRAIT) metrics.widthPixels / 3 else metrics.widthPixels / 5
            adapter!!.setLayoutParams(size)
        }
        val cols = if (orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 5
        gridView.numColumns = cols
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow follows the same two-step path as back: clear the selection
            // first, then leave.
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
            else -> {
            }
        }

        return false
    }

    /**
     * Deselecting is always allowed; selecting only while under the limit, otherwise the tap is
     * ignored.
     */
    private fun toggleSelection(position: Int) {
        when {
            images[position].isSelected || countSelected < MultiImagesSelectorConstants.limit -> {
                images[position].isSelected = !images[position].isSelected
                // From the first toggle on, reloads no longer use the caller's preselected paths.
                selectedImagesList.clear()
                if (images[position].isSelected) {
                    countSelected++
                    // Puts the newly selected image last before renumbering
                    images[position].index = 100
                } else
                    countSelected--
                if (selectedImages.isNotEmpty()) selectedImages.clear()
                // Sorting then renumbering keeps indices dense: with A=0 and B=1 selected, tapping
                // C (index 100) gives A, B, C as 0, 1, 2; deselecting A then gives B=0, C=1.
                selectedImages = images.filter { it.isSelected }.sortedBy { it.index }.toMutableList()
                for (x in selectedImages.indices) {
                    selectedImages[x].index = x
                }
                adapter!!.notifyDataSetChanged()
            }
            else -> return
        }
    }

    /**
     * Clears flags, preselected paths and the count; the title and buttons are refreshed by the
     * caller.
     */
    private fun deselectAll() {
        selectedImagesList.clear()
        for (i in images.indices)
            images[i].isSelected = false
        countSelected = 0
        adapter?.notifyDataSetChanged()
    }

    /**
     * The selection leaves as a parcelable list inside an Intent posted on EventBus, in tap order
     * from getSelectedImages.
     */
    private fun sendIntent() {
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_ADD_IMAGE_TO_POST_WITHOUT_OPENED_CAMERA,
            Intent().putParcelableArrayListExtra(MultiImagesSelectorConstants.INTENT_EXTRA_IMAGES, getSelectedImages)))
    }

    private fun loadImages() {
        startThread(ImageLoaderRunnable())
    }

    /**
     * Waits for any running loader to end before starting the next, so two loaders never fill the
     * list at once.
     */
    private fun startThread(runnable: Runnable) {
        stopThread()
        thread = Thread(runnable)
        if (thread != null)
            thread!!.start()
    }

    /**
     * interrupt makes the loader return at its next row check; join blocks the calling thread
     * until it has.
     */
    private fun stopThread() {
        if (thread == null || !thread!!.isAlive) {
            return
        }
        thread!!.interrupt()
        try {
            thread!!.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing once onStop has nulled the handler, so a late loader posts nothing; the message
     * itself is handled on the main thread.
     */
    private fun sendMessage(what: Int, arg: Int = 0) {
        if (handler == null) return
        val message = handler!!.obtainMessage()
        message.what = what
        message.arg1 = arg
        message.sendToTarget()
    }

    /**
     * Hands the grant to the handler, which starts loadImages.
     */
    override fun permissionGranted() {
        sendMessage(MultiImagesSelectorConstants.PERMISSION_GRANTED)
    }

    override fun hideViews() {
        progressBar.visibility = View.INVISIBLE
        gridView.visibility = View.INVISIBLE
    }

    /**
     * Shows the last image in tap order as the dialog thumbnail, with the count; openCamera calls
     * it only when something is selected, so last() has an element.
     */
    private fun showCameraDialog() {
        Glide.with(this).load(getSelectedImages.last().path).apply(RequestOptions().centerCrop()).into(lastSelectedImage!!)
        countSelectedDialog?.text = "${countSelected} ${localized("msg_of")} ${MultiImagesSelectorConstants.limit} ${localized("msg_selected")}"
        cameraBottomDialog?.show()
    }

    /**
     * Built once in onCreate; Keep selected sets keepImages and asks for the camera permission
     * under code 101, and close dismisses the dialog, each after a 100 ms delay.
     */
    private fun configCameraBottomDialog() {
        val view = layoutInflater.inflate(R.layout.bottom_dialog_social_gallery_camera, null)
        lastSelectedImage = view.findViewById(R.id.lastSelectedImage)
        countSelectedDialog = view.findViewById(R.id.selectedImagesCount)
        view.findViewById<TextView>(R.id.title_label).text = localized("msg_proceed_to_camera")
        view.findViewById<TextView>(R.id.keep_selected_label).text = localized("msg_keep_selected_and_proceed")
        view.findViewById<TextView>(R.id.cancel_selected_label).text = localized("msg_cancel_selected_and_proceed")
        view.findViewById<RelativeLayout>(R.id.keepSelected).setOnClickListener {
            val handler = Handler()
            handler.postDelayed({
                keepImages = true
                ActivityCompat.requestPermissions(
                        this@ImageSelectActivity,
                        arrayOf(Manifest.permission.CAMERA),
                        101)
            }, 100)
        }

        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            val handler = Handler()
            handler.postDelayed({
                cameraBottomDialog?.dismiss()
            }, 100)
        }
        cameraBottomDialog = BottomSheetDialog(this)
        cameraBottomDialog?.setContentView(view)
    }

    /**
     * If the selection differs from the snapshot taken after the last load and is non-empty, the
     * user chooses in the dialog; otherwise the camera permission is requested directly with
     * keepImages set.
     */
    private fun openCamera() {
        if (getSelectedImages != selectedImagesArray && countSelected != 0)
            showCameraDialog()
        else {
            keepImages = true
            ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CAMERA), 101)
        }
    }

    /**
     * Only code 101 is handled: a denial with no rationale to show raises a toast, a grant opens
     * the camera.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this, Manifest.permission.CAMERA))
                    ToastUtil.show("Permission error")
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                showCamera()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showCamera() {
        startActivityForResult(ImagePicker.getPhotoIntent(this), PICK_IMAGE_ID)
    }

    /**
     * A cancelled camera still posts the selection when keepImages is set, then closes without
     * animation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_CANCELED) {
            if (keepImages)
                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_ADD_IMAGE_TO_POST_WITH_OPENED_CAMERA,
                    Intent().putParcelableArrayListExtra(MultiImagesSelectorConstants.INTENT_EXTRA_IMAGES, getSelectedImages)))
            finish()
            overridePendingTransition(0, 0)
        } else if (resultCode == RESULT_OK) {
            when (requestCode) {
                PICK_IMAGE_ID -> {
                    // The photo is written to a file named by the current milliseconds; a null
                    // image or file ends the method before anything is posted.
                    val path: Any = ImageUtils.getImageFromResultWithAspectRatio(this, resultCode, data)?.writeToFile(this,
                            System.currentTimeMillis().toString()) ?: return
                    // The selection is posted before the photo path, both under the same message
                    // type.
                    if (keepImages)
                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_ADD_IMAGE_TO_POST_WITH_OPENED_CAMERA,
                            Intent().putParcelableArrayListExtra(MultiImagesSelectorConstants.INTENT_EXTRA_IMAGES, getSelectedImages)))
                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_ADD_IMAGE_TO_POST_WITH_OPENED_CAMERA, path))
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    /**
     * Runs on the main thread; other screens close this gallery by posting one of the two close
     * events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when {
            event.code == MessageEvent.MESSAGE_TYPE_CLOSE_GALLERY_WITH_ANIMATION -> finishActivityWithAnimation()
            event.code == MessageEvent.MESSAGE_TYPE_CLOSE_GALLERY_WITHOUT_ANIMATION -> {
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Must be constructed on the main thread, since its field copies images at that moment.
     */
    inner class ImageLoaderRunnable : Runnable {
        // Copy taken on the calling thread, so the loader never reads the list the grid shows.
        private val previousImages = ArrayList(this@ImageSelectActivity.images)
        override fun run() {
            // Background priority keeps the cursor scan from competing with the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            if (this@ImageSelectActivity.adapter == null)
                sendMessage(MultiImagesSelectorConstants.FETCH_STARTED)
            // Ids of images that stay selected after reloading
            val previouslySelectedIds = HashSet<Long>()
            // An old image stays selected only if its file still exists and it was either flagged
            // or preselected by path.
            for (i in previousImages.indices) {
                val path = previousImages[i].path
                val newFile = File(path)
                if (newFile.exists()) {
                    if (previousImages[i].isSelected || this@ImageSelectActivity.selectedImagesList.contains(previousImages[i].path))
                        previouslySelectedIds.add(previousImages[i].id)
                }
            }
            // Sorted by DATE_ADDED ascending; a null cursor reports ERROR and ends the load.
            val cursor: Cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    this@ImageSelectActivity.projection, null, null, MediaStore.Images.Media.DATE_ADDED) ?: run {
                sendMessage(MultiImagesSelectorConstants.ERROR)
                return
            }
            val cursor2: Cursor = contentResolver.query(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    this@ImageSelectActivity.projection, null, null, MediaStore.Images.Media.DATE_ADDED) ?: run {
                sendMessage(MultiImagesSelectorConstants.ERROR)
                return
            }

            // External rows come before internal ones; walking from the last row visits each table
            // newest-added first.
            val mergeCursor = MergeCursor(arrayOf(cursor, cursor2))
            val loadedImages = ArrayList<MultiImageAlbumImage>(mergeCursor.count)
            var images_added = 0
            if (mergeCursor.moveToLast()) {
                do {
                    // Checked once per row so stopThread's interrupt ends the scan quickly without
                    // posting.
                    if (Thread.interrupted()) {
                        return
                    }
                    val id = mergeCursor.getLong(mergeCursor.getColumnIndex(this@ImageSelectActivity.projection[0]))
                    val name = mergeCursor.getString(mergeCursor.getColumnIndex(this@ImageSelectActivity.projection[1])) ?: ""
                    val path = mergeCursor.getString(mergeCursor.getColumnIndex(this@ImageSelectActivity.projection[2]))
                    // An image counts as selected if its id was selected before or its path was
                    // preselected.
                    val selected = previouslySelectedIds.contains(id) || this@ImageSelectActivity.selectedImagesList.contains(path)
                    if (selected)
                        images_added++
                    val newFile = File(path)
                    // Only rows whose file exists are listed; index is the path's position among
                    // preselected paths, or -1.
                    if (newFile.exists()) {
                        val index = this@ImageSelectActivity.selectedImagesList.indexOf(path)
                        val image = MultiImageAlbumImage(id, name, path, index, selected)
                        image.lastModified = newFile.lastModified()
                        loadedImages.add(image)
                    }
                } while (mergeCursor.moveToPrevious())
            }
            mergeCursor.close()
            // Also lists jpg files from the cache directory that the media store doesn't know
            val cacheDir = cacheDir
            cacheDir?.listFiles()?.forEach {
                if (it.extension == "jpg") {
                    if (loadedImages.find { image -> image.name == it.name } == null) {
                        val selected = selectedImagesList.contains(it.path)
                        if (selected)
                            images_added++
                        val index = this@ImageSelectActivity.selectedImagesList.indexOf(it.path)
                        val image = MultiImageAlbumImage(0, it.name, it.path, index, selected)
                        image.lastModified = it.lastModified()
                        loadedImages.add(image)
                    }
                }
            }
            // The final order is newest modified first, regardless of table or cache origin.
            if (loadedImages.size > 1)
                loadedImages.sortByDescending { it.lastModified }
            // The shared list, the snapshot for openCamera and the FETCH_COMPLETED message are all
            // updated on the main thread, in that order.
            runOnUiThread {
                this@ImageSelectActivity.images.clear()
                this@ImageSelectActivity.images.addAll(loadedImages)
                this@ImageSelectActivity.selectedImagesArray = this@ImageSelectActivity.getSelectedImages
                sendMessage(MultiImagesSelectorConstants.FETCH_COMPLETED, images_added)
            }
        }
    }

}
