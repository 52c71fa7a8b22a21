package app.async

import android.os.Parcel
import android.os.Parcelable
import util.StringResources

/**
 * Represents the state of an asynchronous operation with type [T].
 * 
 * This sealed class provides a type-safe way to represent different states of
 * an asynchronous operation: none, loading, success with a value, and error.
 * 
 * Equality takes into account the state's id and, for Success and Error, the held value.
 */
sealed class AsyncState<out T> : Parcelable {
    /**
     * Equality and hashing start from this id; the subclass itself is never compared, so only the
     * id and, for Success or Error pairs, the held value decide.
     */
    abstract val id: String

    /**
     * Represents a failed asynchronous operation.
     * 
     * @property exception The exception that caused the failure
     */
    class Error(private val errorId: String, val exception: Throwable) : AsyncState<Nothing>(), Parcelable {
        override val id: String
            get() = errorId
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Field order here must match createFromParcel: exception first, then errorId.
            out.writeSerializable(exception)
            out.writeString(errorId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                // Read in write order; errorId is a non-null String, so readString() does not
                // return null here.
                val exception = parcel.readSerializable() as Throwable
                return Error(parcel.readString()!!, exception)
            }

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }
    }

    /**
     * Represents a successful asynchronous operation with a value.
     * 
     * @property value The result value of type [T]
     */
    class Success<T>(val value: T, private val valueId: String) : AsyncState<T>(), Parcelable {
        override val id: String
            get() = valueId

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeValue accepts only types Parcel can marshal; any other value throws here when
            // the state is parcelled.
            out.writeValue(value)
            out.writeString(valueId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Success<*>> {
            /**
             * The value is read back with this class's loader; the type argument is not
             * recoverable, so the result is Success<*>.
             */
            override fun createFromParcel(parcel: Parcel): Success<*> = Success(
                parcel.readValue(Success::class.java.classLoader),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Success<*>?> = arrayOfNulls(size)
        }
    }

    /**
     * Represents an asynchronous operation that is currently loading.
     */
    class Loading(private val loadingId: String) : AsyncState<Nothing>(), Parcelable {
        override val id: String
            get() = loadingId
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(loadingId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Loading> {
            override fun createFromParcel(parcel: Parcel): Loading =
                Loading(parcel.readString()!!)

            override fun newArray(size: Int): Array<Loading?> = arrayOfNulls(size)
        }
    }

    /**
     * none() always passes the label None, so every instance it returns shares one id and compares
     * equal to the others.
     */
    class None(private val noneLabel: String) : AsyncState<Nothing>(), Parcelable {
        override val id: String
            get() = noneLabel

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(noneLabel)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None = None(parcel.readString()!!)

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
    }

    /**
     * Compares this AsyncState with another object for equality.
     * Two AsyncStates are equal if they have the same id and, when both are Success
     * or both are Error, the same value or exception.
     * 
     * @param other The object to compare with
     * @return true if the objects are equal, false otherwise
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AsyncState<*>) return false
        if (id != other.id) return false

        // Mixed pairs, and pairs of Loading or None, are equal on a matching id alone.
        return when {
            this is Success<*> && other is Success<*> -> value == other.value
            this is Error && other is Error -> exception == other.exception
            else -> true
        }
    }

    /**
     * Returns a hash code value for this AsyncState.
     * 
     * @return A hash code value
     */
    override fun hashCode(): Int {
        // Combines the same fields equals checks, so equal states hash alike: with id hash h and
        // value hash v, a Success gives 31 * h + v, and a null value adds 0.
        var result = id.hashCode()
        if (this is Success<*>) result = 31 * result + (value?.hashCode() ?: 0)
        if (this is Error) result = 31 * result + exception.hashCode()
        return result
    }

    /**
     * Companion object providing factory methods for creating [AsyncState] instances.
     */
    companion object {
        /**
         * Creates a Loading state.
         * 
         * @return A [Loading] state with a newly generated id
         */
        fun loading(): Loading = Loading(StringResources.newId("toString(...)"))

        /**
         * Creates a None state.
         *
         * @return A [None] state with the id "None"
         */
        fun none(): None = None("None")

        /**
         * Creates a Success state with the given value.
         * 
         * @param value The result value
         * @return A [Success] state with the given value
         */
        fun <T> success(value: T): Success<T> = Success(value, StringResources.newId("toString(...)"))

        /**
         * Creates an Error state with the given exception.
         * 
         * @param exception The exception that caused the failure
         * @return An [Error] state with the given exception
         */
        fun error(exception: Throwable): Error =
            Error(StringResources.newId("toString(...)"), exception)
    }
}
