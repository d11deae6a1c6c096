/*
 * Holds one word as an int id and eight nullable strings, and moves it between screens through
 * Parcel or Java serialization. Elsewhere, name is the German word, email its translation, and
 * auto, auto2 and auto3 are the three recordings chosen by pronunciation. writeToParcel and
 * CREATOR must handle the fields in the same order.
 */
package com.velraRel.german

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Contacts(
    var id: Int = 0,
    var name: String? = null,
    var email: String? = null,
    var decen: String? = null,
    var img: String? = null,
    var auto: String? = null,
    var auto2: String? = null,
    var auto3: String? = null,
    var fav: String? = null
) : Parcelable, Serializable {

    /** Java-visible twin of the synthetic defaults constructor that WordRepository calls; mask and marker are ignored. */
    constructor(
        id: Int,
        name: String?,
        email: String?,
        decen: String?,
        img: String?,
        auto: String?,
        auto2: String?,
        auto3: String?,
        fav: String?,
        mask: Int,
        marker: Any?
    ) : this(id, name, email, decen, img, auto, auto2, auto3, fav)

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the id first, then the eight strings in declaration order, and createFromParcel reads
     * them back in that order. If one side is reordered, for example email written before name,
     * every later field is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(decen)
        parcel.writeString(img)
        parcel.writeString(auto)
        parcel.writeString(auto2)
        parcel.writeString(auto3)
        parcel.writeString(fav)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contacts> = object : Parcelable.Creator<Contacts> {
            // Reads in the same order as writeToParcel, so a null string written for a field comes
            // back as null in the same field.
            override fun createFromParcel(parcel: Parcel): Contacts = Contacts(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<Contacts?> = arrayOfNulls(size)
        }
    }
}
