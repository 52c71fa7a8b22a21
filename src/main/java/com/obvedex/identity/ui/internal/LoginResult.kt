/*
 * Models the three outcomes of a login as a sealed Parcelable, and each subclass writes its own
 * payload by hand and exposes a matching JVM-visible CREATOR. Success delegates to the token's own
 * parcel format, Completed writes a single placeholder int, and Failure stores its throwable
 * through Java serialization. Each createFromParcel must read exactly what the matching
 * writeToParcel wrote, in the same order, or later reads from the same parcel fall out of step.
 */
package com.obvedex.identity.ui.internal

import android.os.Parcel
import android.os.Parcelable
import com.obvedex.identity.IdentityData
import kotlinx.parcelize.parcelableCreator

internal sealed class LoginResult : Parcelable {
    /**
     * Login succeeded and produced [token].
     */
    internal class Success(val token: IdentityData) : LoginResult() {
        companion object {
            @JvmField
            val CREATOR = SuccessCreator()
        }

        class SuccessCreator : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success {
                // Reads the token with the parcelize-generated creator for IdentityData, which
                // must match the format token.writeToParcel produced.
                return Success(parcelableCreator<IdentityData>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            token.writeToParcel(out, flags)
        }
    }

    /**
     * Login completed without carrying a token.
     */
    internal object Completed : LoginResult() {
        @JvmField
        val CREATOR = CompletedCreator()

        class CompletedCreator : Parcelable.Creator<Completed> {
            override fun createFromParcel(parcel: Parcel): Completed {
                // Consume the placeholder value written by writeToParcel
                parcel.readInt()
                return Completed
            }

            override fun newArray(size: Int): Array<Completed?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Placeholder value, read back in createFromParcel
            out.writeInt(1)
        }
    }

    /**
     * Login failed with [throwable].
     */
    internal class Failure(val throwable: Throwable) : LoginResult() {
        companion object {
            @JvmField
            val CREATOR = FailureCreator()
        }

        class FailureCreator : Parcelable.Creator<Failure> {
            override fun createFromParcel(parcel: Parcel): Failure {
                // readSerializable returns a nullable Serializable, so this cast throws if the
                // parcel held null or a non-Throwable value.
                val throwable = parcel.readSerializable() as Throwable
                return Failure(throwable)
            }

            override fun newArray(size: Int): Array<Failure?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(throwable)
        }
    }

    companion object Companion
}
