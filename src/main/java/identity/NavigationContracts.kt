/*
 * Builds activity-result contracts that launch the lock-method-change and login activities and
 * turn the intent they return into typed Parcelable results. Each parseResult reads one result
 * extra and ignores resultCode. On API 33 and above it reads the extra through a helper object,
 * and below that through the untyped getParcelableExtra under a fixed key. When no result is found
 * it falls back to the success singleton. Results parcel themselves by hand: payload-free cases
 * write a placeholder int, and their creators return a shared instance.
 */
package identity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.identity.ui.ChangeLockMethodFlowActivity
import com.obvedex.identity.ui.LoginFlowActivity

sealed class NavigationContracts {
    class ChangeLockMethodContract :
        ActivityResultContract<Unit, ChangeLockMethodResult>() {
        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(context, ChangeLockMethodFlowActivity::class.java)

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): ChangeLockMethodResult {
            val result = intent?.let {
                // On API 33 and above the extra is read through ChangeLockMethodResultExtra; below
                // that, the untyped lookup is followed by a safe cast, so an extra of another type
                // becomes null instead of throwing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ChangeLockMethodResultExtra.read(it) as ChangeLockMethodResult?
                } else {
                    it.getParcelableExtra<Parcelable>(
                        "com.obvedex.identity.ChangeLockMethodFlowActivity.RESULT_EXTRA",
                    ) as? ChangeLockMethodResult
                }
            }

            // A missing intent or extra yields ChangeLockMethodSucceeded whatever the resultCode;
            // for example, RESULT_CANCELED with a null intent still returns the success instance.
            return result?: ChangeLockMethodResult.ChangeLockMethodSucceeded.instance
        }
    }

    sealed class ChangeLockMethodResult : Parcelable {
        class ChangeLockMethodSucceeded : ChangeLockMethodResult() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // The int carries no data; createFromParcel reads and discards it so the parcel
                // position stays in step with what was written.
                out.writeInt(1)
            }

            class ChangeLockMethodSucceededCreator : Parcelable.Creator<ChangeLockMethodSucceeded> {
                override fun createFromParcel(parcel: Parcel): ChangeLockMethodSucceeded {
                    parcel.readInt()
                    // Returns the shared instance, and since equals is identity-based for this
                    // class, an unparceled result compares equal to instance.
                    return instance
                }

                override fun newArray(size: Int): Array<ChangeLockMethodSucceeded?> = arrayOfNulls(size)
            }

            companion object {
                val instance: ChangeLockMethodSucceeded = ChangeLockMethodSucceeded()

                @JvmField
                val CREATOR: Parcelable.Creator<ChangeLockMethodSucceeded> =
                    ChangeLockMethodSucceededCreator()
            }
        }

        class ChangeLockMethodChanged(val lockMethod: LockMethod) : ChangeLockMethodResult() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // Stored by enum name and read back with valueOf, so renaming a LockMethod
                // constant makes parcels written under the old name throw
                // IllegalArgumentException.
                out.writeString(lockMethod.name)
            }

            class ChangeLockMethodChangedCreator : Parcelable.Creator<ChangeLockMethodChanged> {
                override fun createFromParcel(parcel: Parcel): ChangeLockMethodChanged {
                    // A null string from the parcel fails on the non-null assertion before valueOf
                    // runs.
                    val lockMethod = LockMethod.valueOf(parcel.readString()!!)
                    return ChangeLockMethodChanged(lockMethod)
                }

                override fun newArray(size: Int): Array<ChangeLockMethodChanged?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ChangeLockMethodChanged> =
                    ChangeLockMethodChangedCreator()
            }
        }
    }

    class LoginFlowContract : ActivityResultContract<Unit, LoginFlowResult>() {
        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(context, LoginFlowActivity::class.java)

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): LoginFlowResult {
            val result = intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    LoginFlowResultExtra.read(it) as LoginFlowResult?
                } else {
                    it.getParcelableExtra<Parcelable>(
                        "com.obvedex.identity.LoginFlowActivity.RESULT_EXTRA",
                    ) as? LoginFlowResult
                }
            }

            // As in the lock-method contract, no intent or no readable extra maps to
            // LoginSucceeded; LoginCancelled is reported only when the activity puts one in the
            // extra.
            return result?: LoginFlowResult.LoginSucceeded.instance
        }
    }

    sealed class LoginFlowResult : Parcelable {
        class LoginSucceeded : LoginFlowResult() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            class LoginSucceededCreator : Parcelable.Creator<LoginSucceeded> {
                override fun createFromParcel(parcel: Parcel): LoginSucceeded {
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<LoginSucceeded?> = arrayOfNulls(size)
            }

            companion object {
                val instance: LoginSucceeded = LoginSucceeded()

                @JvmField
                val CREATOR: Parcelable.Creator<LoginSucceeded> =
                    LoginSucceededCreator()
            }
        }

        class LoginFailed(val throwable: Throwable) : LoginFlowResult() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // The throwable goes through Java serialization, so writing fails if it or any
                // cause holds a non-serializable field.
                out.writeSerializable(throwable)
            }

            class LoginFailedCreator : Parcelable.Creator<LoginFailed> {
                override fun createFromParcel(parcel: Parcel): LoginFailed {
                    // The unchecked cast throws if the parcel holds null or an object that is not
                    // a Throwable.
                    val throwable = parcel.readSerializable() as Throwable
                    return LoginFailed(throwable)
                }

                override fun newArray(size: Int): Array<LoginFailed?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LoginFailed> =
                    LoginFailedCreator()
            }
        }

        class LoginCancelled : LoginFlowResult() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            class LoginCancelledCreator : Parcelable.Creator<LoginCancelled> {
                override fun createFromParcel(parcel: Parcel): LoginCancelled {
                    parcel.readInt()
                    // Discards the placeholder int and returns the shared LoginCancelled instance.
                    return instance
                }

                override fun newArray(size: Int): Array<LoginCancelled?> = arrayOfNulls(size)
            }

            companion object {
                val instance: LoginCancelled = LoginCancelled()

                @JvmField
                val CREATOR: Parcelable.Creator<LoginCancelled> =
                    LoginCancelledCreator()
            }
        }
    }

    companion object
}
