package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject

/*
 Class for Workout Builder saving and retrieving
 */

open class WorkoutBuilderStep(): RealmObject() {

    @SerializedName("id")
    private var id: Int = 0

    @SerializedName("type")
    private var type: String = ""

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("comments")
    private var comments: String? = null

    @SerializedName("durationType")
    private var durationType: String? = null

    @SerializedName("duration")
    private var duration: String? = null

    @SerializedName("distUnit")
    private var distUnit: String? = null

    @SerializedName("intensity")
    private var intensity: String? = null

    @SerializedName("durationDist")
    private var durationDist: Float? = null

    @SerializedName("repeats")
    private var repeats: Int? = null

    @SerializedName("target")
    private var target: RealmList<WorkoutBuilderTarget>? = null

    @SerializedName("data")
    private var data: RealmList<WorkoutBuilderStep>? = null


    fun getId(): Int {
        return this.id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getType(): String {
        return this.type
    }

    fun setType(type: String) {
        this.type = type
    }

    fun getName(): String? {
        return this.name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getComments(): String? {
        return this.comments
    }

    fun setComments(comments: String?) {
        this.comments = comments
    }

    fun getDurationType(): String? {
        return this.durationType
    }

    fun setDurationType(durationType: String?) {
        this.durationType = durationType
    }

    fun getDuration(): String? {
        return this.duration
    }

    fun setDuration(duration: String?) {
        this.duration = duration
    }

    fun getDistUnit(): String? {
        return this.distUnit
    }

    fun setDistUnit(distUnit: String?) {
        this.distUnit = distUnit
    }

    fun getIntensity(): String? {
        return this.intensity
    }

    fun setIntensity(intensity: String?) {
        this.intensity = intensity
    }

    fun getDurationDist(): Float? {
        return this.durationDist
    }

    fun setDurationDist(durationDist: Float?) {
        this.durationDist = durationDist
    }

    fun getRepeats(): Int? {
        return this.repeats
    }

    fun setRepeats(repeats: Int?) {
        this.repeats = repeats
    }

    fun getTarget(): RealmList<WorkoutBuilderTarget>? {
        return this.target
    }

    fun setTarget(target: RealmList<WorkoutBuilderTarget>?) {
        this.target = target
    }

    fun getData(): RealmList<WorkoutBuilderStep>? {
        return this.data
    }

    fun setData(data: RealmList<WorkoutBuilderStep>?) {
        this.data = data
    }

}
