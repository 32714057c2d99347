/*
 * Quiz question with text, an optional list of answer strings and an integer keyAnswer. It
 * implements Parcelable so Android can pass it between components. The secondary constructor and
 * writeToParcel must keep the same field order.
 */
package com.lorvotro.summarize.quiz.mindmap.model

import android.os.Parcel
import android.os.Parcelable

data class Question(
    val question: String,
    val answers: List<String>?,
    val keyAnswer: Int
) :
    Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them. A null question string becomes empty,
     * but a null answer list stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createStringArrayList(),
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeStringList(answers)
        parcel.writeInt(keyAnswer)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android uses to rebuild
     * Questions from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
