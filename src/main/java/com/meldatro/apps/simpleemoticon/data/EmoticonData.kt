/*
 * Holds one emoticon entry: a text value and a select number. Jackson can map it from JSON, Room
 * stores it as an entity, and Android can pass it through a Parcel or Java serialization; clone
 * gives a field-for-field copy.
 */
package com.meldatro.apps.simpleemoticon.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class EmoticonData(
    @field:JsonProperty("text")
    var text: String? = "",

    @field:JsonProperty("select")
    var select: Int = 0
) : Cloneable, Parcelable, Serializable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): EmoticonData {
        val emoticonData = super.clone() as EmoticonData
        emoticonData.text = text
        emoticonData.select = select

        return emoticonData
    }

    override fun toString(): String {
        return "EmoticonData(text=$text, select=$select)"
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Reads the fields in the same order writeToParcel writes them, text first and then select, so
     * changing one order without the other mismatches the data.
     */
    constructor(parcel: Parcel) : this() {
        text = parcel.readString()
        select = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(select)
    }

    companion object CREATOR : Parcelable.Creator<EmoticonData> {
        override fun createFromParcel(parcel: Parcel): EmoticonData {
            return EmoticonData(parcel)
        }

        override fun newArray(size: Int): Array<EmoticonData?> {
            return arrayOfNulls(size)
        }
    }
}
