/*
 * Holds the login request's data (the code verifier, three async results and a navigation outcome)
 * and makes it Parcelable so it can be written to a Parcel and rebuilt. writeToParcel and
 * createFromParcel must use the same field order. navigationState is private and reached only
 * through the IdentityState state property.
 */
package app.lock.state

import android.os.Parcel
import android.os.Parcelable
import app.async.AsyncState
import identity.AuthResult
import identity.IdentityState

data class RequestLoginState(
    val codeVerifier: String,
    val processing: AsyncState<Unit>,
    val authCode: AsyncState<String>,
    val userId: AsyncState<String>,
    private val navigationState: AuthResult,
) : Parcelable, IdentityState {
    override val state: AuthResult get() = navigationState
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(codeVerifier)
        dest.writeParcelable(processing, flags)
        dest.writeParcelable(authCode, flags)
        dest.writeParcelable(userId, flags)
        dest.writeParcelable(navigationState, flags)
    }

    companion object CREATOR: Parcelable.Creator<RequestLoginState> {
        override fun createFromParcel(source: Parcel): RequestLoginState {
            // Arguments are read in the order writeToParcel wrote them. If any read returns null,
            // the !! throws a NullPointerException instead of building a partial state.
            return RequestLoginState(
                source.readString()!!,
                source.readParcelable(RequestLoginState::class.java.classLoader)!!,
                source.readParcelable(RequestLoginState::class.java.classLoader)!!,
                source.readParcelable(RequestLoginState::class.java.classLoader)!!,
                source.readParcelable(RequestLoginState::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<RequestLoginState?> {
            return arrayOfNulls(size)
        }
    }
}
