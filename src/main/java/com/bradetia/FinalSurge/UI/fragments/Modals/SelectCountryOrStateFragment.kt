/*
 * Shows a modal list from which the user picks either a country or a state, depending on the
 * request code set before showing. For countries, the list comes straight from BaseDataRepository.
 * For states, the country name is turned into a key, the states are fetched through the user API
 * on a background thread, and the list is built on the main thread once that stream completes. A
 * tap writes the choice into the public current* fields and passes this fragment to the listener,
 * which reads those fields and requestCode.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.SelectCountryAdapter
import com.bradetia.FinalSurge.UI.adapters.SelectStateAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Country
import com.bradetia.FinalSurge.models.State
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SelectCountryOrStateFragment : EventListenerDialogFragment() {
    /**
     * Only 102 and 103 fill the list. Any other value, including the default 0, leaves just the
     * cancel action wired.
     */
    private var mRequestCode: Int = 0
    /**
     * Kept so onDetach can dispose the states request.
     */
    private var apiRequest: Disposable? = null
    private val baseDataRepository = BaseDataRepository()
    private  var mModalTitle: String? = null
    /**
     * currentCountry and currentStateName start as the preselected values from the factories and
     * are overwritten by the user's tap.
     */
    var currentCountry = ""
    var currentStateName = ""
    var currentStateKey : String? = null
    var stateList: MutableList<State>? = null
    private lateinit var countryList: List<Country>
    private var mListener: LivePlaceFragmentListener? = null

    interface LivePlaceFragmentListener {
        fun addToLivePlaceFragment(modal: SelectCountryOrStateFragment?)
    }

    companion object {
        private const val CODE_COUNTRY = 102
        private const val CODE_STATE = 103

        const val TAG = "TAG"
        fun configToCountry(value: String): SelectCountryOrStateFragment {
            val countryDialog = SelectCountryOrStateFragment()
            countryDialog.currentCountry = value
            return countryDialog
        }
        fun configToState( country: String, state: String): SelectCountryOrStateFragment {
            val stateDialog = SelectCountryOrStateFragment()
            stateDialog.currentCountry = country
            stateDialog.currentStateName = state
            return  stateDialog
        }
    }

    /**
     * Finds the row by exact name match, or returns 0 when nothing matches, so an empty
     * currentCountry selects the first row. It reads the lateinit countryList, which only the
     * country branch assigns.
     */
    private fun getCurrentCountryIndex(): Int {
        for(i in 0 until countryList.count()) {
           if(currentCountry == countryList[i].name) return i
        }
        return 0
    }
    /**
     * Requires stateList to be non-null. It is called only from the completion handler, after the
     * list has been filled.
     */
    fun getCurrentStateIndex(): Int {

        for(i in 0 until stateList!!.count()) {
            if(currentStateName == stateList!![i].name) return i
        }
        return 0
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        // The title feature must be requested before the dialog's content is set, which is why
        // this happens here, before inflation.
        if(dialog != null) dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.modal_basic, container, false)
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById(R.id.cancel_label) as TextView).text = localized("action_cancel")
        if(mModalTitle != null) (requireView().findViewById(R.id.dialog_title) as TextView?)?.text = mModalTitle

        when(mRequestCode)
        {
            CODE_COUNTRY -> {
                // Countries are read synchronously on the main thread, so no disposal is needed
                // for this branch.
                countryList = baseDataRepository.getCountries()
                val countriesAdapter = SelectCountryAdapter(context, countryList, currentCountry)
                (requireView().findViewById(R.id.mListView) as ListView?)?.adapter = countriesAdapter
                (requireView().findViewById(R.id.mListView) as ListView?)?.setSelection(getCurrentCountryIndex())
                (requireView().findViewById(R.id.mListView) as ListView?)?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                    currentCountry = (countryList[position].name) ?: ""
                    if (mListener != null) mListener!!.addToLivePlaceFragment(this)
                }
            }
            CODE_STATE -> {

                    val countryKey = baseDataRepository.getCountryKeyByCountryName(currentCountry)

                    // The request runs on the io scheduler and delivers its results on the main
                    // thread, so the handlers below can touch views.
                    apiRequest = ServiceGenerator().userApi.states(countryKey)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe ({
                                // A response whose isSuccess is false leaves stateList unchanged.
                                response ->

                                if(response.isSuccess) stateList = response.data as MutableList<State>
                            },{

                            },{

                                // An unsuccessful response leaves no list, show the empty one
                                if(stateList == null) stateList = ArrayList()

                                // Adds a localized placeholder row so the list always has
                                // something to tap, for example when a country has no states.
                                if(stateList!!.isEmpty()) {
                                    val state = State().also { it.name = localized("msg_none") }
                                    stateList!!.add(state)
                                }


                                val statesAdapter = SelectStateAdapter(context, stateList!!, currentStateName)
                                (requireView().findViewById(R.id.mListView) as ListView?)?.adapter = statesAdapter
                                (requireView().findViewById(R.id.mListView) as ListView?)?.setSelection(getCurrentStateIndex())
                                (requireView().findViewById(R.id.mListView) as ListView?)?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                                    currentStateName = if(stateList!![position].name == localized("msg_none")) "" else stateList!![position].name?: ""
                                    currentStateKey = if(stateList!![position].name == localized("msg_none")) null else stateList!![position].key
                                    if (mListener != null) mListener!!.addToLivePlaceFragment(this)
                                }
                            })
            }
        }


        (requireView().findViewById(R.id.mCancelModalDialog) as RelativeLayout).setOnClickListener { dismiss() }

    }




    override fun onDetach() {
        // Disposing stops the handlers from calling requireView after the view is gone, where it
        // would throw.
        apiRequest?.dispose()
        super.onDetach()

        mListener = null
    }

    fun show(manager: FragmentManager) {
        super.show(manager, TAG)
    }

    fun setListener(listener: LivePlaceFragmentListener) : SelectCountryOrStateFragment{
        this.mListener = listener
        return this
    }

    fun setModalTitle(title: String ): SelectCountryOrStateFragment{
        mModalTitle = title
        return this
    }

    /**
     * Lets the listener tell whether the pick was a country or a state.
     */
    val requestCode : Int get() {
        return mRequestCode
    }

    fun setRequestCode(code : Int): SelectCountryOrStateFragment {
        mRequestCode = code
        return this
    }
}
