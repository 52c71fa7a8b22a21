/*
 * Describes one dialog button and lets it travel through a Parcel. The title, the destructive flag
 * (as an int) and the click lambda (as a Serializable) are written and read back in the same
 * order.
 */
package app.snackbar

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AlertDialogButton(
    val title: String,
    val isDestructive: Boolean = false,
    val onClick: () -> Unit = {}
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Stored as 1 or 0, and reading treats any nonzero value as true.
        out.writeInt(if (isDestructive) 1 else 0)
        out.writeSerializable(onClick as Serializable)
    }

    companion object CREATOR : Parcelable.Creator<AlertDialogButton> {
        override fun createFromParcel(parcel: Parcel): AlertDialogButton {
            return AlertDialogButton(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable() as () -> Unit
            )
        }

        override fun newArray(size: Int): Array<AlertDialogButton?> {
            return arrayOfNulls(size)
        }
    }
}
