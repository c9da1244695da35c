/*
 * Holds a pain point that is stored in Realm, filled from JSON through Gson's exposed field names,
 * and passed between Android components as a Parcelable. The numeric view code picks a body view.
 * The sign of the male coordinate's shifted x picks a side. Both feed a localized label such as
 * "Front - Left". Parcel writing and reading share one field order and a presence flag for the
 * nullable view, so the two methods must change together.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.extensions.localized
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class PainPoint: RealmObject, Parcelable {

    enum class BodyType {
        Front, Back, Foot
    }

    enum class Side {
        Left, Right
    }

    @Expose
    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("coords_male")
    var coordinateMale: PainPointCoordinates? = null

    @Expose
    @SerializedName("coords_female")
    var coordinateFemale: PainPointCoordinates? = null

    @Expose
    @SerializedName("view")
    var view: Int? = null

    constructor()

    /**
     * Every parameter has a default; createFromParcel passes all five positionally, in parcel
     * order.
     */
    constructor(id: Int = 0,
                name: String? = null,
                coordinateMale: PainPointCoordinates? = null,
                coordinateFemale: PainPointCoordinates? = null,
                view: Int? = null) {
        this.id = id
        this.name = name
        this.coordinateMale = coordinateMale
        this.coordinateFemale = coordinateFemale
        this.view = view
    }

    /**
     * Copies each of the five fields from another point into this one.
     */
    constructor(pointData: PainPoint) {
        this.id = pointData.id
        this.name = pointData.name
        this.coordinateMale = pointData.coordinateMale
        this.coordinateFemale = pointData.coordinateFemale
        this.view = pointData.view
    }

    /**
     * Maps view codes 1, 2 and 3 to Front, Back and Foot; a null view or any other code yields
     * null.
     */
    val pointView: BodyType? get() {
        return when(view) {
            1 -> BodyType.Front
            2 -> BodyType.Back
            3 -> BodyType.Foot
            else -> null
        }
    }

    /**
     * Decides from the shifted male x: for x = -12, fixedX is -2, so a Front point reports Right
     * and any other view reports Left. A shifted value of exactly 0, or a missing male coordinate
     * or x, gives null. The returns inside let exit the getter itself.
     */
    val pointSide: Side? get() {
        // left and right are swapped for the front view
        return coordinateMale?.fixedX?.toFloat()?.let {
            if (it < 0) {
                return if (pointView == BodyType.Front) Side.Right else Side.Left
            } else if (it > 0) {
                return if (pointView == BodyType.Front) Side.Left else Side.Right
            }
            return null
        }
    }

    /**
     * The view label always comes first, and the foot text stands in when the view is unknown.
     * With a side, both labels are capitalized and joined, so Front and Left give "Front - Left".
     * Without a side, the view label is returned alone and left as it is.
     */
    val pointSideString: String get() {
        val pointSideArray = arrayListOf<String>()
        val pointView = when(this.pointView) {
            BodyType.Front -> localized("msg_pv_front")
            BodyType.Back -> localized("msg_pv_back")
            else -> localized("msg_pv_foot")
        }
        pointSideArray.add(pointView)
        pointSide?.let {
            val pointSide = localized(if (it == Side.Left) "msg_ps_left" else "msg_ps_right")
            pointSideArray.add(pointSide)
        }
        if (pointSideArray.size < 2) return pointSideArray[0]
        return String.format("%s - %s", pointSideArray[0].capitalize(), pointSideArray[1].capitalize())
    }

    /**
     * Writes id, name and both coordinates, then a 1/0 flag that is followed by view only when
     * view is present. createFromParcel reads in this exact order, so any new field must sit at
     * the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeParcelable(coordinateMale, flags)
        parcel.writeParcelable(coordinateFemale, flags)
        view?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PainPoint> {
        override fun createFromParcel(parcel: Parcel): PainPoint {
            // Kotlin evaluates these arguments left to right, which matches the write order; the
            // flag read decides whether one more int is read for view.
            return PainPoint(parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(PainPoint::class.java.classLoader),
                parcel.readParcelable(PainPoint::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<PainPoint?> {
            return arrayOfNulls(size)
        }
    }

}
