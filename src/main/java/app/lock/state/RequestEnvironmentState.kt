/*
 * Immutable screen state pairing the selectable environments with the pending navigation result,
 * which is also exposed as IdentityState.state. It is parcelled by hand, so writeToParcel and
 * CREATOR must keep the same order: a count, each environment, then the result.
 */
package app.lock.state

import android.os.Parcel
import android.os.Parcelable
import identity.AuthResult
import identity.IdentityEnvironment
import identity.IdentityState

data class RequestEnvironmentState(
    val environments: List<IdentityEnvironment>,
    val navigationState: AuthResult
) : IdentityState, Parcelable {
    override val state: AuthResult get() = navigationState

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestEnvironmentState> = object :
            Parcelable.Creator<RequestEnvironmentState> {
            override fun createFromParcel(Parcel: Parcel): RequestEnvironmentState {
                // The count prefix tells how many environment records follow; for example, 2 means
                // two IdentityEnvironment entries are read before the result.
                val count = Parcel.readInt()
                val environments = ArrayList<IdentityEnvironment>(count).apply {
                    repeat(count) {
                        // Each environment is read through IdentityEnvironment's own CREATOR,
                        // matching the per-item writeToParcel calls below.
                        add(IdentityEnvironment.CREATOR.createFromParcel(Parcel))
                    }
                }

                return RequestEnvironmentState(
                    environments,
                    Parcel.readParcelable<AuthResult>(RequestEnvironmentState::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<RequestEnvironmentState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size is written first so the reader knows how many items to consume.
        out.writeInt(environments.size)
        environments.forEach {
            it.writeToParcel(out, flags)
        }
        // The result is written after the list to match the read order in CREATOR.
        out.writeParcelable(navigationState, flags)
    }
}
