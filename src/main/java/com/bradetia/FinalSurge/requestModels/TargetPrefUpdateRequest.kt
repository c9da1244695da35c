/*
 * Carries a list of target strings, which may include nulls, for a preference update.
 */
package com.bradetia.FinalSurge.requestModels

class TargetPrefUpdateRequest(
    private val targets: List<String?>
)
