package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.util.Log
import com.finalsurge.runtracker.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Country
import com.bradetia.FinalSurge.models.SavedLocation
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_workout.*

class AddWorkoutActivity : 
        KotlinBaseActivity(),
        EditComplexValueFragment.OnEditComplexValueInteractionListener,
        SingleSliderBar.OnBarChangeListener,
        DialogListFragment.OnActivityTypeInteractionListener,
        DialogListFragment.OnEquipmentInteractionListener,
        DialogListFragment.OnRouteInteractionListener,
        DialogListFragment.OnSavedLocationInteractionListener,
        DatePickerDialogFragment.OnDateSelectedListener,
        SelectCountryOrStateFragment.LivePlaceFragmentListener,
        TextWatcher,
        SelectLibraryFragment.SelectWorkoutLibraryListener,
        PopupBottomDialogFragment.PopupDialogFragmentListener {

    private val mApiService = ServiceGenerator().userApi
    private var mSaveWorkout: SaveWorkoutRequest? = null
    private var mSavedLocations: List<SavedLocation>? = null
    private var defLocationCountry: Country? = null

    private fun clearCompletedResult() {
        mSaveWorkout?.activity?.clearCompletedResult()
        // Each refresh redraws its label from the cleared model, so the clear must come before the
        // refreshes.
        refreshCompletedDistance()
        refreshCompletedDuration()
        refreshCompletedPace()
    }

    private fun clearAdditionalMetrics() {
        mSaveWorkout?.activity?.clearAdditionalMetrics()
        refreshAvgHeartRate()
        refreshMaxHeartRate()
        refreshAvgPowerRate()
        refreshMaxPowerRate()
        refreshAvgCadence()
        refreshMaxCadence()
        refreshCaloriesBurned()
        refreshElevationGain()
        refreshElevationLoss()
    }

    private fun clearWarmUpCoolDown() {
        // Warm-up and cool-down are cleared field by field; their labels are redrawn only after
        // both are reset.
        mSaveWorkout?.warmUp?.setEquipment(null, null)
        mSaveWorkout?.coolDown?.setEquipment(null, null)

        mSaveWorkout?.warmUp?.setAmount(null)
        mSaveWorkout?.warmUp?.setAmountType(null)
        mSaveWorkout?.warmUp?.setDuration(null)

        mSaveWorkout?.coolDown?.setAmount(null)
        mSaveWorkout?.coolDown?.setAmountType(null)
        mSaveWorkout?.coolDown?.setDuration(null)

        refreshWarmUpDistance()
        refreshWarmUpDuration()
        refreshWarmUpEquipment()

        refreshCoolDownDistance()
        refreshCoolDownDuration()
        refreshCoolDownEquipment()
    }

    private fun clearWeather() {
        mSaveWorkout?.clearWeather()
        // Unchecking the boxes here does not fire the click handlers, so the model is cleared
        // separately in the line above.
        weatherSunny.isChecked = false
        weatherPartlyCloudy.isChecked = false
        weatherCloudy.isChecked = false
        weatherLightRain.isChecked = false
        weatherHeavyRain.isChecked = false
        weatherWindy.isChecked = false
        weatherSnow.isChecked = false
        refreshWeatherTemperature()
        refreshWeatherHumidity()
    }

    private fun refreshWeatherSectionVisibility(isScrollToLastView: Boolean) {
        // All three weather containers follow the switch together; hiding them does not clear the
        // stored weather values.
        setVisibleViews(
            weatherSwitch.isChecked, 
            isScrollToLastView,
            weatherTypeContainer, 
            temperatureContainer, 
            humidityContainer
        )
    }

    // These weather handlers assume mSaveWorkout is already set; a tap before it is created throws
    // on the !!.
    private fun onWeatherSunnyClick() {
        mSaveWorkout!!.weatherSunny = weatherSunny.isChecked
    }

    private fun onWeatherPartlyCloudyClick() {
        // The partly cloudy checkbox is stored as weatherPartlySunny.
        mSaveWorkout!!.weatherPartlySunny = weatherPartlyCloudy.isChecked
    }

    private fun onWeatherCloudyClick() {
        mSaveWorkout!!.weatherCloudy = weatherCloudy.isChecked
    }

    private fun onWeatherLightRainClick() {
        mSaveWorkout!!.weatherLightRain = weatherLightRain.isChecked
    }

    private fun onWeatherHeavyRainClick() {
        // The heavy rain checkbox maps to weatherRain, not a separately named heavy-rain field.
        mSaveWorkout!!.weatherRain = weatherHeavyRain.isChecked
    }

    private fun onWeatherWindyClick() {
        mSaveWorkout!!.weatherWindy = weatherWindy.isChecked
    }

    private fun onWeatherSnowClick() {
        mSaveWorkout!!.weatherSnow = weatherSnow.isChecked
    }

    private fun onTemperatureContainerClick() {
        EditComplexValueFragment
                .configToEditTemperature(
                    mSaveWorkout?.weatherTemperature, 
                    mSaveWorkout?.weatherIsCelsius ?: false
                )
                .setRequestCode(R.id.temperatureContainer)
                .setModalTitle(localized("msg_temperature"))
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshWeatherTemperature() {
        val degrees = mSaveWorkout?.weatherTemperature
        if (degrees != null) {
            // The unit label follows weatherIsCelsius; an unset flag is treated as Fahrenheit,
            // matching the false default passed to the editor.
            val sign = 
                    if (mSaveWorkout?.weatherIsCelsius == true) 
                        Measurements.Temperature.Celsius.value 
                    else 
                        Measurements.Temperature.Fahrenheit.value
            // With 20 degrees in Celsius the label reads "20" followed by a space and the Celsius
            // unit.
            temperatureValue.text = String.format("%d %s", degrees, sign)
        } else {
            temperatureValue.text = "-"
        }
    }

    private fun onHumidityContainerClick() {
        EditComplexValueFragment
                .configToEditInteger(mSaveWorkout?.weatherHumidity, Measurements.Other.percent.value)
                .setRequestCode(R.id.humidityContainer)
                .setMaxValue(100)
                .setModalTitle(localized("msg_humidity"))
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshWeatherHumidity() {
        val percent = mSaveWorkout?.weatherHumidity
        if (percent != null) {
            // With 65 stored the label reads "65" followed by a space and the percent sign.
            humidityValue.text = String.format("%d %s", percent, Measurements.Other.percent.value)
        } else {
            humidityValue.text = "-"
        }
    }

    private fun onWorkoutLocationClick() {
        // The switch is flipped by hand before the visibility refresh reads its new state.
        invertChecked(workoutLocationSwitch)
        // Passing true scrolls to the last revealed view after the location fields are shown.
        refreshLocationSectionVisibility(true)
    }

    private fun refreshLocationSectionVisibility(isScrollToLastView: Boolean) {
        setVisibleViews(
                workoutLocationSwitch.isChecked, 
                isScrollToLastView,
                savedLocationContainer,
                locationNameContainer,
                locationCountryContainer,
                locationCityContainer,
                locationAddressContainer,
                locationStateContainer,
                locationZipCodeContainer,
                locationSaveForFutureContainer
        )
    }

    private fun onSavedLocationsClick() {
        // The saved location list is fetched only once; after a successful response later taps
        // reuse the cached list without a network call.
        if (mSavedLocations == null) {
            showProgress(true)
            mApiService.savedLocationList()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response ->
                                showProgress(false)
                                if (response.isSuccess) {
                                    mSavedLocations = response.data
                                    showSavedLocationList()
                                } else {
                                    ToastUtil.show(localized("msg_no_saved_locations"))
                                }
                            },
                            { error ->
                                Log.e("ADD_WORKOUT", String.format("SavedLocationList Error: \n%s", Log.getStackTraceString(error)))
                                // Only a lost connection gets a user-facing message; other errors
                                // are only logged, and the progress indicator is hidden either
                                // way.
                                if (error is NoConnectivityException) {
                                    Helpers.showNoInternetFoundMessage(mainContainerView)
                                }
                                showProgress(false)
                            }
                    )
        } else {
            showSavedLocationList()
        }
    }

    private fun onLocationCountryClick() {
        SelectCountryOrStateFragment
                .configToCountry(locationCountryValue.text.toString())
                .setRequestCode(102)
                .setListener(this)
                .setModalTitle(localized("msg_select_country"))
                .show(supportFragmentManager)
    }

    private fun refreshLocationCountry() {
        // Without a saved country the default country's name is shown
        val country = mSaveWorkout?.let { it.locationCountry ?: defLocationCountry!!.name }
        if (country != null) {
            locationCountryValue.text = country
        } else {
            locationCountryValue.text = "-"
        }
    }

}
