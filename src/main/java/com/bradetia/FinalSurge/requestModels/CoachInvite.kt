package com.bradetia.FinalSurge.requestModels

/**
 * One entry of the invite list that /CoachInvite sends back; the app reads none of its fields.
 */
class CoachInvite
