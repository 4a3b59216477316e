/*
 * Carries one push message's fields between the FCM service, JSON parsing and Android components.
 * Jackson fills it from the message data map, the service sets the sender, and the object then
 * travels in Intent extras as a Parcelable through the nested creator exposed as CREATOR.
 * Parceling writes and reads the seven fields in one fixed order, and clone returns a copy that
 * shares the same string values.
 */
package com.meldatro.apps.simpleemoticon.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Keys in the incoming JSON with no matching property are skipped instead of failing the parse,
 * and null properties are left out when writing JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class NotificationData(
    @field:JsonProperty("title")
    var title: String? = "",
    @field:JsonProperty("message")
    var message: String? = "",
    var from: String? = "",
    @field:JsonProperty("priority")
    var priority: Int = 0,
    @field:JsonProperty("photoUrl")
    var photoUrl: String? = "",
    @field:JsonProperty("timeStamp")
    var timeStamp: Long = 0,
    @field:JsonProperty("channelId")
    var channelId: String? = "GENERAL_NOTIFICATION"
    ) :
    Cloneable, Parcelable, Serializable {

    //region PARCELABLE
    constructor(`in`: Parcel) : this() {
        // Field order here must match writeToParcel exactly: title, message, from, priority,
        // photoUrl, timeStamp, channelId.
        title = `in`.readString()
        message = `in`.readString()
        from = `in`.readString()
        priority = `in`.readInt()
        photoUrl = `in`.readString()
        timeStamp = `in`.readLong()
        channelId = `in`.readString()
    }

    override fun toString(): String {
        return "NotificationModel{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", from='" + from + '\'' +
                ", priority=" + priority +
                ", photoUrl='" + photoUrl + '\'' +
                ", timeStamp=" + timeStamp +
                ", channelId='" + channelId + '\'' +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(from)
        dest.writeInt(priority)
        dest.writeString(photoUrl)
        dest.writeLong(timeStamp)
        dest.writeString(channelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class NotificationDataCreator : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(source: Parcel): NotificationData {
            return NotificationData(source)
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }

    //endregion
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): NotificationData {
        val notificationData = super.clone() as NotificationData
        notificationData.title = title
        notificationData.message = message
        notificationData.from = from
        notificationData.priority = priority
        notificationData.photoUrl = photoUrl
        notificationData.timeStamp = timeStamp
        notificationData.channelId = channelId

        return notificationData
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationData> = NotificationDataCreator()
    }
}
