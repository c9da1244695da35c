/*
 * Function object that maps a pain point record to its pain trend, usable as a selector.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import com.bradetia.FinalSurge.models.PainPointRecord

internal class PainTrendSelector : Function1<PainPointRecord,Int> {
    override operator fun invoke(it: PainPointRecord) : Int {
        return it.painTrend
    }


}
