/*
 * Builds an edit-profile screen in which the user changes their name, photo, gender, birthday,
 * weight, country, state, city and postal code, then saves them to the server. Fields are read
 * from the stored profile into an editable ProfileSave copy named requestProfile. Text watchers,
 * child pickers and listener callbacks write into that copy, and every change calls
 * updateSaveState, which enables the toolbar save button only when dataIsChanged finds a
 * difference. Saving runs a chain of Rx calls: an optional photo delete or upload, then
 * saveProfile, then a profile reload that stores the result, posts an EventBus message and
 * dismisses the screen. All subscriptions go into one CompositeDisposable, which is cleared when
 * the view is destroyed.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bradetia.FinalSurge.ForegroundAppListener
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Other.EmailChangeActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.models.Profile
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UploadApiService
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.ProfileRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.requestModels.ProfileSave
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.CalendarUtils
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ImagePicker
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.ToastUtil

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Calendar
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

/**
 * Acts as the listener for four kinds of child dialog (complex value editor, date picker,
 * country/state picker, bottom popup), so each dialog's result returns through one of the override
 * methods below and is told apart by its request code.
 */
class EditProfileNewFragment : KotlinBaseFragment(),
    EditComplexValueFragment.OnEditComplexValueInteractionListener,
    DatePickerDialogFragment.OnDateSelectedListener,
    SelectCountryOrStateFragment.LivePlaceFragmentListener,
    PopupBottomDialogFragment.PopupDialogFragmentListener {

    /**
     * The repositories are created per fragment instance, and the profile, country and user data
     * they hold are read directly by the methods below.
     */
    private var profileRepository = ProfileRepository()
    private var baseDataRepository = BaseDataRepository()
    var userRepository = UserRepository()

    /**
     * Decoded image from the camera or gallery, waiting to be uploaded; uploadPictureRequest runs
     * only while this and filePath are both set.
     */
    private var bitmap: Bitmap? = null
    /**
     * File extension sent with the upload, taken from the picked content's MIME type, or "jpg"
     * when no extension can be found.
     */
    private var extension: String? = null
    /**
     * Local path of the picked image; a non-null value by itself counts as an unsaved change in
     * dataIsChanged, and initProfile resets it to null.
     */
    private var filePath: String? = null
    /**
     * Set when the user chooses to remove the photo; saveChanges then runs the delete request
     * before saving, and picking a new image clears it.
     */
    private var removePhoto = false
    /**
     * Marks that the next profile reload follows a successful save, so loadUserProfile posts the
     * image-update event and closes the screen instead of only refreshing the fields.
     */
    private var onClickSave = false
    /**
     * Last profile from the repository or server, used as the baseline that requestProfile is
     * compared against.
     */
    private var profile: Profile? = null
    private var mUser: User? = null
    private var isCoach = false
    /**
     * Unit shown in the weight editor when the profile has no weight type; initProfile switches it
     * to kg when the user uses metric units.
     */
    private var defaultWeightType = Measurements.Weight.lbs.description
    /**
     * Editable copy of the profile that every field change writes into and that saveProfile sends;
     * most handlers dereference it with !!, so it must have been built by initProfileData first.
     */
    private var requestProfile: ProfileSave? = null
    lateinit var apiService: UserApiService
    private lateinit var uploadApiService: UploadApiService
    /**
     * Holds every network subscription so onDestroyView can clear them, which keeps callbacks from
     * touching the view after it has been destroyed.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableTransitions()
        // Passes a callback that refreshes the coaching expiry row.
        ForegroundAppListener.get().checkSubscription({
            updateLicenseView()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates the layout only; all wiring happens in onViewCreated, once requireView is
        // usable.
        return inflater.inflate(R.layout.activity_edit_profile, container, false)
    }

    override fun onDestroyView() {
        // Clears the disposables before the view is destroyed, since the success and error
        // handlers all call requireView.
        disposables.clear()
        super.onDestroyView()
    }


    /**
     * Sets every label, hint and button title from localized keys, then fills the fields again.
     */
    override fun updateLocaleStrings() {
        requireView().findViewById<TextView>(R.id.toolbar_title)?.text =
            localized("title_edit_profile")
        requireView().findViewById<TextView>(R.id.toolbar_action_add).text =
            localized("action_save")
        requireView().findViewById<TextView>(R.id.menuCoach).text = localized("msg_coach")
        requireView().findViewById<EditText>(R.id.mName).hint =
            localized("prompt_first_name")
        requireView().findViewById<EditText>(R.id.mSurname).hint =
            localized("prompt_last_name")

        requireView().findViewById<TextView>(R.id.mCoaching_expiration).text =
            localized("msg_coaching_expires")
        requireView().findViewById<TextView>(R.id.expiredLabel).text =
            localized("msg_expired")
        requireView().findViewById<TextView>(R.id.gender_label).text =
            localized("msg_gender")
        requireView().findViewById<TextView>(R.id.birthday_label).text =
            localized("msg_birthday")
        requireView().findViewById<TextView>(R.id.weight_label).text =
            localized("msg_weight")
        requireView().findViewById<TextView>(R.id.country_label).text =
            localized("prompt_country")
        requireView().findViewById<TextView>(R.id.state_label).text = localized("prompt_state")
        requireView().findViewById<EditText>(R.id.mCity).hint = localized("prompt_city")
        requireView().findViewById<EditText>(R.id.mZip).hint = localized("prompt_zip")

        // Fills the fields from requestProfile, not from the stored profile, so edits the user has
        // not saved stay visible after the strings are refreshed.
        initTextFieldsFromProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds requestProfile before any listener that writes into it is attached; initProfile
        // further down builds it again from the same repository profile.
        initProfileData()
        apiService = ServiceGenerator().userApi
        uploadApiService = ServiceGenerator().getGetUploadApiService()
        // isCoach stays false when no user is stored, which hides the coaching rows in
        // isCoachActive.
        mUser = userRepository.user
        if (mUser != null) {
            isCoach = mUser!!.coach!!
        }

        isCoachActive()
        scrollListener()
        initProfile()
        // The save button starts gray and unclickable; only updateSaveState turns it on, after a
        // field change makes dataIsChanged true.
        requireView().findViewById<TextView>(R.id.toolbar_action_add).isClickable = false
        requireView().findViewById<TextView>(R.id.toolbar_action_add)
            .setTextColor(Helpers.getColor(context, R.color.gray))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.setColorSchemeColors(
            Helpers.getColor(context, R.color.primary)
        )
        // Makes the refresh spinner scale in and places its start and resting positions at 80 and
        // 120 pixels from the top.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            ?.setProgressViewOffset(true, 80, 120)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            ?.setOnRefreshListener { loadUserProfile() }

        // Tapping any of these rows gives focus to the text field inside it and opens the
        // keyboard, so the whole row works as a tap target.
        requireView().findViewById<CircleImageView>(R.id.profileImage)
            .setOnClickListener { changeAvatar() }
        requireView().findViewById<LinearLayout>(R.id.mEmail_layout)
            .setOnClickListener { changeEmail() }
        requireView().findViewById<LinearLayout>(R.id.mName_layout)
            .setOnClickListener { performClick(requireView().findViewById<EditText>(R.id.mName)) }
        requireView().findViewById<LinearLayout>(R.id.mSurname_layout)
            .setOnClickListener { performClick(requireView().findViewById<EditText>(R.id.mSurname)) }
        requireView().findViewById<LinearLayout>(R.id.mCity_layout)
            .setOnClickListener { performClick(requireView().findViewById<EditText>(R.id.mCity)) }
        requireView().findViewById<LinearLayout>(R.id.mZip_layout)
            .setOnClickListener { performClick(requireView().findViewById<EditText>(R.id.mZip)) }

        // In the IronMan and RnR app configurations the email row and its divider are hidden, so
        // the email cannot be changed from here.
        if (AppConfig.isIronMan || AppConfig.isRnR) {
            requireView().findViewById<View>(R.id.mEmail_divider_view).gone()
            requireView().findViewById<View>(R.id.mEmail_layout).gone()
        }

        // Keeps the header name in step while typing, joining first and last name with a
        // non-breaking space so they stay on one line, and copies the new first name into
        // requestProfile.
        requireView().findViewById<EditText>(R.id.mName).onChange {
            val userFullNameView = requireView().findViewById<TextView?>(R.id.userFullName)
            userFullNameView?.let { fullNameView ->
                fullNameView.text = "$it\u00A0${
                    requireView().findViewById<EditText>(R.id.mSurname).text
                }"
            }
            requestProfile!!.first_name = it
            updateSaveState()
        }

        requireView().findViewById<EditText>(R.id.mSurname).onChange {
            val userFullNameView = requireView().findViewById<TextView?>(R.id.userFullName)
            userFullNameView?.let { fullNameView ->
                fullNameView.text =
                    "${requireView().findViewById<EditText>(R.id.mName).text}\u00A0$it"
            }
            requestProfile!!.last_name = it
            updateSaveState()
        }

        requireView().findViewById<EditText>(R.id.mCity).onChange {
            // An emptied city field is stored as null rather than an empty string; the postal code
            // below follows the same rule.
            requestProfile!!.city = if (it.isEmpty()) null else it
            updateSaveState()
        }

        requireView().findViewById<EditText>(R.id.mZip).onChange {
            requestProfile!!.postal_code = if (it.isEmpty()) null else it
            updateSaveState()
        }

        // The coaching-expiration row gets its own listener class, which is built with this
        // fragment.
        requireView().findViewById<LinearLayout>(R.id.mCoaching_expiration_layout)
            .setOnClickListener(EditProfileNewCoachingClickListener(this))

        requireView().findViewById<LinearLayout>(R.id.mGender_layout).setOnClickListener {
            // Opens the gender list preselected on the current gender, or on Male when none is
            // set; the choice comes back through onEditComplexValueInteraction with
            // CODE_EDIT_GENDER.
            val default = if (requestProfile!!.gender != null)
                requestProfile!!.genderString
            else Measurements.Gender.Male.description

            val fragment =
                EditComplexValueFragment.configToEditList(default,
                    Measurements.Gender.values()
                        .map { it.description }.toTypedArray()).setRequestCode(
                        CODE_EDIT_GENDER
                    ).setListener(
                        this
                    ).setModalTitle(localized("msg_gender"))
            fragment.show(childFragmentManager)
        }

        requireView().findViewById<LinearLayout>(R.id.mBirthday_layout).setOnClickListener {
            // Starts the date picker on the saved birthday, or on today when there is none, with
            // the week starting on Sunday or Monday according to the user's setting.
            val calendar = CalendarUtils.getCalendarInstance()
            val time = if (requestProfile!!.birthday != null)
                requestProfile!!.birthdayDate
            else Date()
            calendar.time = time
            calendar.firstDayOfWeek =
                if (mUser!!.startOfWeekIsSunday) Calendar.SUNDAY
                else Calendar.MONDAY
            DatePickerDialogFragment.config(calendar, context).setListener(this)
                .show(childFragmentManager)
        }

        requireView().findViewById<LinearLayout>(R.id.mWeight_layout).setOnClickListener {
            // Negative and missing weights both open the editor at 0; for example a weight of -5.0
            // shows 0f, while 72.5 shows 72.5f.
            val value =
                if (requestProfile!!.weight != null) {
                    if (requestProfile!!.weight!! >= 0) requestProfile!!.weight!!.toFloat()
                    else 0f
                } else 0f
            // Uses the profile's own weight unit when there is one, otherwise the default unit
            // chosen in initProfile.
            val type = if (requestProfile!!.weight_type != null)
                Measurements.Weight.nameOf(requestProfile?.weightTypeString).description
            else defaultWeightType
            // Offers lbs and kg, caps the entry at 999, and returns the result with
            // CODE_EDIT_WEIGHT.
            val fragment = EditComplexValueFragment.configToEditFloat(
                value, type,
                arrayOf(
                    Measurements.Weight.lbs.description,
                    Measurements.Weight.kg.description
                )
            )
                .setRequestCode(CODE_EDIT_WEIGHT)
                .setMaxValue(999)
                .setListener(this)
                .setModalTitle(localized("msg_weight"))
            fragment.show(childFragmentManager)
        }

        requireView().findViewById<LinearLayout>(R.id.mCountry_layout).setOnClickListener {
            // Opens the country picker preselected on the country currently shown; the result
            // comes back through addToLivePlaceFragment with CODE_COUNTRY.
            val fragment =
                SelectCountryOrStateFragment.configToCountry(
                    requireView().findViewById<TextView>(R.id.mCountry).text.toString()
                ).setRequestCode(CODE_COUNTRY).setListener(this)
                    .setModalTitle(localized("prompt_country"))
            fragment.show(childFragmentManager)
        }

        requireView().findViewById<LinearLayout>(R.id.mState_layout).setOnClickListener {

            // Opening the state picker needs a connection, so without one it shows the no-internet
            // message and does nothing more.
            if (!Helpers.isNetworkConnected(context)) {
                Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.refreshLayout))
                return@setOnClickListener
            }

            // States only make sense for a chosen country, so the picker opens only when the
            // country field has text, and it gets the current state to preselect.
            if (requireView().findViewById<TextView>(R.id.mCountry).text.toString().isNotEmpty()) {
                val fragment = SelectCountryOrStateFragment.configToState(
                    requireView().findViewById<TextView>(R.id.mCountry).text.toString(),
                    requireView().findViewById<TextView>(R.id.mState).text.toString()
                )
                    .setRequestCode(CODE_STATE).setListener(this)
                    .setModalTitle(localized("prompt_state"))
                fragment.show(childFragmentManager)
            }
        }


        requireView().findViewById<TextView>(R.id.toolbar_action_add).setOnClickListener { saveChanges() }
        requireView().findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener { closeAction() }
    }

    /**
     * Copies every editable field, plus email and photo URL, from the stored profile into a new
     * ProfileSave, replacing any unsaved edits held in requestProfile.
     */
    private fun initProfileData() {
        profile = profileRepository.profile
        profile!!.run {
            requestProfile = ProfileSave(
                countryKey,
                countryName,
                stateKey,
                stateName,
                city,
                postalCode,
                gender,
                birthday,
                weight,
                weightType,
                firstName,
                lastName,
                email,
                profilePicUrl
            )
        }
    }

    /**
     * Recolors the expiry date and shows or hides the expired label only for coaches, then writes
     * the short subscription end date into the expiry row whether or not the user is a coach.
     */
    private fun updateLicenseView() {
        if (isCoach) licenseCheck()

        requireView().findViewById<TextView?>(R.id.mCoachingExpirationDate)?.let {
            it.text = userRepository.user?.subscriptionEndDateShort
        }
    }

    /**
     * Resets the screen to the stored profile: it rebuilds requestProfile, drops a pending photo
     * removal or pick, reloads the avatar, recomputes the default weight unit and refills every
     * field, then stops the refresh spinner.
     */
    private fun initProfile() {
        initProfileData()
        removePhoto = false
        filePath = null
        profile!!.run {

            // With no medium-size image URL the built-in default avatar is shown; otherwise Glide
            // loads the URL into the circular view.
            if (mediumProfileImage == null) {
                requireView().findViewById<CircleImageView>(R.id.profileImage)
                    .setImageResource(R.drawable.default_avatar)
            } else {
                Glide.with(this@EditProfileNewFragment)
                    .load(profile!!.mediumProfileImage)
                    .into(requireView().findViewById(R.id.profileImage))
            }

            updateLicenseView()

            // Metric users get kg as the default weight unit, everyone else lbs, and this applies
            // only when the profile has no weight type of its own.
            mUser?.run {
                defaultWeightType =
                    if (useMetricUnits()) Measurements.Weight.kg.description else Measurements.Weight.lbs.description
            }

            requireView().findViewById<TextView>(R.id.userFullName).apply {
                text = fullName
            }

            initTextFieldsFromProfile()

            setRefresh(false)
        }

    }

    /**
     * Writes requestProfile into the fields, showing an empty string for any null value, and
     * formats dates with the user's date format.
     */
    private fun initTextFieldsFromProfile() {
        requireView().findViewById<EditText>(R.id.mName).setText(requestProfile!!.first_name)
        requireView().findViewById<EditText>(R.id.mSurname).setText(requestProfile!!.last_name)
        requireView().findViewById<TextView>(R.id.mEmail).text = requestProfile!!.email
        requireView().findViewById<TextView>(R.id.mGender).text =
            if (requestProfile!!.gender != null)
                Measurements.Gender.rawValueOf(requestProfile?.gender).description
            else ""
        requireView().findViewById<TextView>(R.id.mBirthday).text =
            if (requestProfile!!.birthday != null) {
                // The birthday is kept as a string; it is parsed into a DateTime and then
                // formatted in the user's chosen date format for display.
                val date = DateTime.parse(requestProfile!!.birthday)
                DateUtils.formatDateToStringByDateFormat(date, userRepository.user!!.dateFormatString)
            } else ""
        // Shows the weight and the description of its unit separated by a space, for example 72.5
        // with kg gives "72.5 kg".
        requireView().findViewById<TextView>(R.id.mWeight).text =
            if (requestProfile!!.weight != null) {
                "%s %s".format(
                    requestProfile!!.weight!!.toString(),
                    Measurements.Weight.nameOf(requestProfile!!.weightTypeString).description
                )
            } else ""
        requireView().findViewById<TextView>(R.id.mCountry).text =
            if (requestProfile!!.country_name != null) requestProfile!!.country_name else ""
        requireView().findViewById<TextView>(R.id.mState).text =
            if (requestProfile!!.state_name != null) requestProfile!!.state_name else ""
        requireView().findViewById<EditText>(R.id.mCity).setText(
            if (requestProfile!!.city != null) requestProfile!!.city else ""
        )
        requireView().findViewById<EditText>(R.id.mZip).setText(
            if (requestProfile!!.postal_code != null) requestProfile!!.postal_code else ""
        )
        // The coaching expiry row shows the subscription end date in the coach date format, or
        // stays empty when the user has no end date.
        requireView().findViewById<TextView>(R.id.mCoachingExpirationDate).text =
            if (userRepository.user!!.subscriptionEndDate != null) {
                DateUtils.formatCoachDate(DateTime.parse(userRepository.user!!.subscriptionEndDate))
            } else ""
    }

    /**
     * Compares the subscription end date with today and switches the expiry row between its
     * expired and active looks.
     */
    private fun licenseCheck() {
        val today = DateUtils.getDateFromShortDateString(Date().toString())
        val subscriptionEnd = DateUtils.getDateFromShortDateString(mUser!!.subscriptionEndDate)
        // Days left until the subscription ends
        val difference = ((subscriptionEnd.time - today.time).toDouble()) / (24 * 60 * 60 * 1000)
        // Zero counts as ended, so on the last day, when both dates parse to the same day, the
        // subscription is already shown as expired.
        val dateEnded = (difference <= 0)

        if (dateEnded) {
            requireView().findViewById<TextView?>(R.id.expiredLabel)?.visibility = View.VISIBLE
            requireView().findViewById<TextView?>(R.id.mCoachingExpirationDate)
                ?.setTextColor(Helpers.getColor(context, R.color.primary))
        } else {
            requireView().findViewById<TextView?>(R.id.expiredLabel)?.visibility = View.GONE
            requireView().findViewById<TextView?>(R.id.mCoachingExpirationDate)
                ?.setTextColor(Helpers.getColor(context, R.color.primaryText))
        }
    }

    /**
     * Non-coaches have the coach header, the expiry row and its divider hidden; for coaches the
     * layout's own visibility is left as it is.
     */
    private fun isCoachActive() {
        if (!isCoach) {
            requireView().findViewById<TextView>(R.id.menuCoach).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.mCoaching_expiration_layout).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.mCoaching_expiration_view).visibility = View.GONE
        }
    }

    /**
     * Focuses the field, puts the cursor after the last character, and asks for the soft keyboard
     * when the activity is present.
     */
    private fun performClick(editText: EditText) {
        editText.isFocusable = true
        editText.requestFocus()
        editText.setSelection(editText.text.length)

        val inputMethodManager =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(editText, 0)
    }

    /**
     * Closing with unsaved changes opens a popup with CANCEL_CHANGES; its answer comes back in
     * onPopupAction as MENU_CANCEL, which discards the changes, or MENU_ACCEPT, which saves them.
     */
    fun closeAction() {
        if (dataIsChanged()) {
            val fragment = PopupBottomDialogFragment.configModal()
                .setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES)
                .setListener(this)
            fragment.show(childFragmentManager)
        } else {
            finishAction()
        }
    }

    /**
     * Uses the state-loss-tolerant dismiss, since it can run from a network callback after the
     * state has been saved.
     */
    private fun finishAction() {
        dismissAllowingStateLoss()
    }

    /**
     * Hides the plain toolbar view, and from API 23 on, where View.setOnScrollChangeListener
     * exists, draws a bottom border under the details toolbar whenever the content is scrolled
     * away from the top.
     */
    private fun scrollListener() {
        requireView().findViewById<View?>(R.id.toolbar_view)?.let { toolbarView -> toolbarView.visibility = View.GONE }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<ScrollView?>(R.id.scrollView)?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.details_toolbar).setBackgroundResource(R.drawable.border_bottom)
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.details_toolbar).setBackgroundResource(0)
                }
            }
        }
    }


    /**
     * Reloads the profile from the server, replaces the stored copy, updates the user's picture
     * URL, and then either finishes after a save or refills the screen.
     */
    private fun loadUserProfile() {
        if (Helpers.isNetworkConnected(context)) {
            ForegroundAppListener.get().checkSubscription({
                updateLicenseView()
            })

            // The request runs on the io scheduler and its result is handled on the main thread;
            // the third lambda is the completion callback, which re-evaluates the save button.
            disposables.add(apiService.getUserProfileRx(userRepository.user!!.userKey!!).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io()).subscribe({ response ->
                if (response.isSuccess) {
                    profile = response.data
                    profileRepository.clear()
                    profileRepository.save(profile!!)
                    userRepository.updateProfilePicture(mUser!!, profile!!.profilePicUrl)

                    // Set by a successful savePictureRequest: the reload then tells other screens
                    // through EventBus that the profile image may have changed, and dismisses this
                    // screen.
                    if (onClickSave) {
                        EventBus.getDefault()
                            .post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_PROFILE_IMAGE))
                        finishAction()
                    }

                    // Refills the screen from the newly stored profile, which also resets
                    // requestProfile, the pending photo state and the refresh spinner.
                    initProfile()
                } else {
                    // A failed reply stops both the refresh spinner and the save overlay and shows
                    // the server's error text.
                    setRefresh(false)
                    showSaveProgress(false)
                    ToastUtil.show(response.errorDescription)
                }
            }, { error ->
                setRefresh(false)
                if (error is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.refreshLayout))
                }
            }) {
                updateSaveState()
            })

        } else {
            setRefresh(false)
            Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.refreshLayout))
        }
    }

    /**
     * Starts the save chain: without a connection it shows the no-internet message and changes
     * nothing.
     */
    private fun saveChanges() {
        if (Helpers.isNetworkConnected(context)) {
            showSaveProgress(true)
            // Disables the save button while the request runs so a second tap cannot start another
            // chain; the failure branches turn it back on through updateSaveState.
            requireView().findViewById<TextView>(R.id.toolbar_action_add).isClickable = false
            requireView().findViewById<TextView>(R.id.toolbar_action_add).setTextColor(Helpers.getColor(context,
                R.color.gray))

            // A removal takes priority over a picked image; picking an image clears removePhoto,
            // so only one of the two can be pending.
            if (removePhoto) {
                removePhotoRequest()
            } else {

                // Uploads first only when a picked image was decoded and has a path; otherwise
                // only the profile fields are saved.
                if (filePath != null && bitmap != null) {
                    uploadPictureRequest()
                } else {
                    savePictureRequest()
                }
            }
        } else {
            Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.refreshLayout))
        }
    }

    /**
     * Sends the picked bitmap as a multipart form part named profilePic, with the file's name and
     * the extension as a separate part, then saves the profile fields once the upload succeeds.
     */
    private fun uploadPictureRequest() {
        val file2 = File(filePath!!)
        // Sends only when the path points at an existing file.
        if (file2.exists()) {
            // The bytes sent come from the decoded bitmap, not from reading the file, and the file
            // is used only for its name.
            val bytes = ImagePicker.getBitmapBytes(bitmap!!)
            val reqFile = bytes.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("profilePic", file2.name, reqFile)
            val fileExtension = extension!!.toRequestBody("multipart/form-data".toMediaTypeOrNull())

            disposables.add(uploadApiService.profilePicUpload(fileExtension, body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                savePictureRequest()
            }, { error ->
                showSaveProgress(false)
                if (error is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.refreshLayout))
                }
            }))
        }
    }

    /**
     * Sends requestProfile to the server; on success it clears the stored profile and reloads it
     * with onClickSave set, which closes the screen once the reload succeeds.
     */
    private fun savePictureRequest() {
        disposables.add(apiService.saveProfile(requestProfile!!).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
            if (response.isSuccess) {
                profileRepository.clear()
                onClickSave = true
                loadUserProfile()
            } else {
                // On a server-side failure it hides the overlay and lets updateSaveState turn the
                // save button back on so the user can retry.
                showSaveProgress(false)
                updateSaveState()
                ToastUtil.show(response.errorDescription)
            }
        }, { error ->
            showSaveProgress(false)
            if (error is NoConnectivityException) {
                Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.refreshLayout))
            }
        }))
    }

    /**
     * Opens the email change screen with the current email; a RESULT_OK return reloads the profile
     * in onActivityResult.
     */
    private fun changeEmail() {
        val intent = Intent(context, EmailChangeActivity::class.java)
        intent.putExtra("email", profile!!.email)
        startActivityForResult(intent, CODE_CHANGE_EMAIL)
    }

    /**
     * Handles the avatar menu and the discard-changes popup; gallery and camera first ask for
     * storage or camera permission, and the answer arrives in onRequestPermissionsResult with
     * codes 102 and 101.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if (action == AppConfig.EDIT_PROFILE_PHOTO_GALLERY) {
            if (activity != null) {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    102
                )
            }
        } else if (action == AppConfig.EDIT_PROFILE_PHOTO_TAKE) {
            if (activity != null) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    101
                )
            }
        } else if (action == AppConfig.EDIT_PROFILE_PHOTO_REMOVE) {
            // Removal only shows the default avatar and sets the flag; the delete request is sent
            // when the user saves.
            requireView().findViewById<CircleImageView>(R.id.profileImage).setImageResource(R.drawable.default_avatar)
            removePhoto = true
            updateSaveState()
        } else if (action == AppConfig.MENU_CANCEL) {
            finishAction()
        } else if (action == AppConfig.MENU_ACCEPT) {
            saveChanges()
        }
    }

    /**
     * Shows the avatar menu, whose choices come back through onPopupAction.
     */
    private fun changeAvatar() {
        val dialogFragment = PopupBottomDialogFragment.configModal()
            .setListener(this)
            .setRequestCode(PopupBottomDialogFragment.EDIT_PROFILE_MENU)
        dialogFragment.show(childFragmentManager)

    }

    /**
     * Deletes the server-side photo and then saves the profile fields; both failure branches hide
     * the overlay and turn the save button back on.
     */
    private fun removePhotoRequest() {
        disposables.add(uploadApiService.profilePicDelete().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
            if (response.isSuccess) {
                savePictureRequest()
            } else {
                showSaveProgress(false)
                updateSaveState()
                ToastUtil.show(response.errorDescription)
            }
        }, { error ->
            showSaveProgress(false)
            updateSaveState()
            if (error is NoConnectivityException) {
                Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.refreshLayout))
            }

        }))
    }

    /**
     * Code 101 is the camera permission and 102 storage; a grant opens the matching picker, and a
     * denial shows a toast only when Android no longer offers a rationale, which is the case after
     * the user has chosen not to be asked again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (activity != null) {
            when (requestCode) {
                101 -> {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                activity as Activity,
                                Manifest.permission.CAMERA
                            )) {
                            ToastUtil.show("Permission error")
                        }
                    } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showCamera()
                    }
                }

                102 -> {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                activity as Activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )) {
                            ToastUtil.show("Permission error")
                        }
                    } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showGallery()
                    }
                }
            }
        }
        // The super call runs for every request code, including the ones handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The camera and gallery both use PICK_IMAGE_ID, so onActivityResult handles their results the
     * same way.
     */
    private fun showCamera() {
        startActivityForResult(ImagePicker.getPhotoIntent(context), PICK_IMAGE_ID)
    }

    private fun showGallery() {
        startActivityForResult(ImagePicker.getGalleryIntent(context), PICK_IMAGE_ID)
    }

    /**
     * Only RESULT_OK results are handled; a cancelled or failed result returns early without
     * calling super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // After an email change the stored profile is cleared and reloaded so the new email is
            // shown.
            CODE_CHANGE_EMAIL -> {
                profileRepository.clear()
                loadUserProfile()
                super.onActivityResult(requestCode, resultCode, data)
            }

            // Decodes the picked image, works out its extension and real path, and marks it as the
            // pending photo, which cancels any pending removal.
            PICK_IMAGE_ID -> {
                bitmap = ImagePicker.getImageFromResult(context, resultCode, data)
                val fileUri = ImagePicker.getFileFormat(context, resultCode, data)
                // Maps the content's MIME type to an extension, for example image/png gives "png",
                // and falls back to "jpg" when no extension is found.
                extension = if (activity?.contentResolver?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it.getType(fileUri!!)) } != null) {
                    activity?.contentResolver?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it.getType(fileUri!!)) }
                } else {
                    "jpg"
                }

                filePath = ImagePicker.getRealPath(context, fileUri)
                removePhoto = false

                // The preview and the save button are updated only when decoding produced a
                // bitmap.
                bitmap?.let {
                    requireView().findViewById<CircleImageView>(R.id.profileImage).setImageBitmap(it)
                    updateSaveState()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shows the chosen date in the user's date format and stores it in requestProfile as a short
     * date string, the form that initTextFieldsFromProfile parses back.
     */
    override fun onDateSelected(date: Date) {
        requireView().findViewById<TextView>(R.id.mBirthday).text =
            DateUtils.formatDateToStringByDateFormat(date, mUser!!.dateFormatString)
        requestProfile!!.birthday = DateUtils.getShortDateStringFromDate(date)
        updateSaveState()
    }

    /**
     * Tells the gender and weight editors apart by request code; any other code changes nothing
     * but still re-checks the save button and closes the dialog.
     */
    override fun onEditComplexValueInteraction(fragment: EditComplexValueFragment?) {
        when (fragment!!.requestCode) {
            CODE_EDIT_GENDER -> {
                // The chosen description is converted to the stored gender value; if that
                // conversion gives null, the label is cleared instead of showing the chosen text.
                requestProfile!!.gender = Measurements.convertGender(fragment.valueType!!)
                requireView().findViewById<TextView>(R.id.mGender).text = if (requestProfile!!.gender != null) fragment.valueType else ""
            }

            CODE_EDIT_WEIGHT -> {
                // Shows the entered value with the chosen unit and stores it as a Double together
                // with the unit converted from its description.
                val value = fragment.value!!
                requireView().findViewById<TextView>(R.id.mWeight).text =
                    "%s %s".format(value.toString(), fragment.valueType)
                requestProfile!!.weight = value.toDouble()
                requestProfile!!.weight_type =
                    Measurements.convertWeightType(Measurements.Weight.descriptionOf(fragment.valueType).name)
            }
            else -> {}
        }
        updateSaveState()
        fragment.dismiss()
    }

    /**
     * Handles the country and state pickers by request code, then re-checks the save button and
     * closes the picker.
     */
    override fun addToLivePlaceFragment(fragment: SelectCountryOrStateFragment?) {
        when (fragment!!.requestCode) {
            CODE_COUNTRY -> {
                requireView().findViewById<TextView>(R.id.mCountry).text = fragment.currentCountry
                // A new country clears the state in both the view and requestProfile, since the
                // old state belongs to the previous country; the country key is looked up from the
                // country name.
                requireView().findViewById<TextView>(R.id.mState).text = ""

                requestProfile!!.country_name = requireView().findViewById<TextView>(R.id.mCountry).text.toString()
                requestProfile!!.country_key =
                    baseDataRepository.getCountryKeyByCountryName(requireView().findViewById<TextView>(R.id.mCountry).text.toString())
                requestProfile!!.state_key = null
                requestProfile!!.state_name = ""
            }

            // A chosen state sets its display name and key, leaving the country unchanged.
            CODE_STATE -> {
                requireView().findViewById<TextView>(R.id.mState).text = fragment.currentStateName
                requestProfile!!.state_name = requireView().findViewById<TextView>(R.id.mState).text.toString()
                requestProfile!!.state_key = fragment.currentStateKey
            }
        }
        updateSaveState()
        fragment.dismiss()
    }

    /**
     * Counts as changed only when first and last name are both non-empty, and then only if the
     * profile fields differ from requestProfile, a removal is pending, or an image was picked; for
     * example clearing the last name makes this false, so the save button is disabled.
     */
    private fun dataIsChanged(): Boolean {
        if (requireView().findViewById<EditText>(R.id.mName).text.toString().isNotEmpty()) {
            if (requireView().findViewById<EditText>(R.id.mSurname).text.toString().isNotEmpty()) {
                profile?.run {
                    if (isNotEqualTo(requestProfile!!)) return true
                }
                if (removePhoto) return true
                if (filePath != null) return true
            }
        }
        return false
    }

    /**
     * Called after every edit and after failed saves; it turns the save button on and
     * primary-colored, or off and gray, to match dataIsChanged.
     */
    private fun updateSaveState() {
        if (dataIsChanged()) {
            requireView().findViewById<TextView>(R.id.toolbar_action_add).isClickable = true
            requireView().findViewById<TextView>(R.id.toolbar_action_add)
                .setTextColor(Helpers.getColor(context, R.color.primary))
        } else {
            requireView().findViewById<TextView>(R.id.toolbar_action_add).isClickable = false
            requireView().findViewById<TextView>(R.id.toolbar_action_add)
                .setTextColor(Helpers.getColor(context, R.color.gray))
        }
    }

    /**
     * Overrides the base fragment's refresh hook to drive this screen's SwipeRefreshLayout.
     */
    override fun setRefresh(status: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = status
    }

    /**
     * Also hides the keyboard each time, so it does not cover the overlay or stay open after a
     * failure.
     */
    private fun showSaveProgress(show: Boolean) {
        hideKeyboard()
        // Uses INVISIBLE rather than GONE, so the overlay keeps its place in the layout when
        // hidden.
        requireView().findViewById<RelativeLayout>(R.id.progress_bar)?.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Request codes for the child dialogs and the email screen; the permission requests use the
     * literals 101 and 102, which travel through the permission callback rather than these dialog
     * listeners.
     */
    companion object {
        private const val CODE_EDIT_GENDER: Int = 100
        private const val CODE_EDIT_WEIGHT: Int = 101
        private const val CODE_COUNTRY: Int = 102
        private const val CODE_STATE: Int = 103
        private const val CODE_CHANGE_EMAIL: Int = 104

        /**
         * One code shared by the camera and gallery intents.
         */
        private const val PICK_IMAGE_ID = 999
    }
}
