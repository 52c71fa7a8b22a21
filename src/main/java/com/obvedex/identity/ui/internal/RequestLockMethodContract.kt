/*
 * Activity-result contract that launches RequestLockMethodActivity with the caller's Bundle and
 * turns the returned Intent into a LockMethodResult. The result is a sealed Parcelable: Selected
 * carries a LockMethod stored by its enum name, and Unset stands for no usable answer. parseResult
 * ignores the result code. It falls back to Unset whenever the intent or its extra is missing or
 * of another type, so callers always get a non-null value.
 */
package com.obvedex.identity.ui.internal

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import identity.LockMethod

class RequestLockMethodContract : ActivityResultContract<Bundle, RequestLockMethodContract.LockMethodResult>() {
    companion object Companion

    override fun createIntent(context: Context, input: Bundle): Intent {
        return Intent(context, RequestLockMethodActivity::class.java)
            .putExtra("request_lock_method_input", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LockMethodResult {
        if (intent == null) {
            return LockMethodResult.Unset
        }

        // API 33 added the class-typed getParcelableExtra, and older releases only have the
        // untyped overload, whose result is checked by the safe cast below.
        val extra = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("request_lock_method_result", LockMethodResult::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("request_lock_method_result")
        }

        return (extra as? LockMethodResult) ?: LockMethodResult.Unset
    }

    sealed class LockMethodResult : Parcelable {
        class Selected(
            val lockMethod: LockMethod
        ) : LockMethodResult() {
            companion object {
                @JvmField
                val CREATOR = SelectedCreator()
            }

            class SelectedCreator : Parcelable.Creator<Selected> {
                override fun createFromParcel(parcel: Parcel): Selected {
                    // The !! throws on a null string, and valueOf throws IllegalArgumentException
                    // when the written name matches no LockMethod constant.
                    val name = parcel.readString()!!
                    val lockMethod = LockMethod.valueOf(name)
                    return Selected(lockMethod)
                }

                override fun newArray(size: Int): Array<Selected?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(lockMethod.name)
            }
        }

        object Unset : LockMethodResult() {
            @JvmField
            val CREATOR = UnsetCreator()

            class UnsetCreator : Parcelable.Creator<Unset> {
                override fun createFromParcel(parcel: Parcel): Unset {
                    // Consume the placeholder value written by writeToParcel
                    parcel.readInt()
                    return Unset
                }

                override fun newArray(size: Int): Array<Unset?> {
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
    }
}
