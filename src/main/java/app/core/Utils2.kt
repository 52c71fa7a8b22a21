/*
 * Holds unrelated top-level helpers. They build a query object, wrap an item in saved state, check
 * arguments, wrap an executor as a dispatcher and detect a manufacturer. They also spot a
 * cancellation exception by class name, map entities to models and build navigation arguments.
 * None of them share state except the mutable sharedInstance holder.
 */
package app.core

import a1.ItemProvider
import a1.createAvatar
import android.os.Build
import androidx.compose.runtime.Composable
import com.obvedex.expenses.data.enities.ProjectEntity
import com.obvedex.expenses.data.enities.SubmitterEntity
import com.obvedex.payroll.infrastructure.data.entity.profile.PayrollProfileEntity
import ev.DispatcherExecutor
import ev.ExecutorCoroutineDispatcherImpl
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import payroll.EmploymentDetails
import payroll.MyDetails
import payroll.PayrollProfile
import s5.NamedNavArgument
import s5.NavArgumentBuilder
import y1.SaveableStateHolder
import app.expense.AvatarShape
import app.expense.Contact
import app.expense.Project
import app.expense.Submitter

/**
 * This is a top-level mutable holder. It is null until a caller assigns it, so readers must handle
 * null.
 */
var sharedInstance: SharedComponent? = null

fun <RowType : Any> createQuery(
    identifier: Int,
    queries: CopyOnWriteArrayList<app.database.GetEvents>,
    driver: app.data.sql.Database,
    name: String,
    statement: String,
    mapper: (StatementFactory) -> RowType
): app.database.GetEventsToSendQuery<RowType> {
    // Only forwards every argument, including the row mapper, to GetEventsToSendQuery.
    return app.database.GetEventsToSendQuery(identifier, queries, driver, name, statement, mapper)
}

/**
 * Provides saved state for the item under [key] while it is composed.
 */
@Composable
fun SaveableItem(itemProvider: ItemProvider, stateHolder: Any, index: Int, key: Any) {
    (stateHolder as SaveableStateHolder).SaveableStateProvider(key) {
        // The item is composed inside the provider, so state saved under key comes back when an
        // item with the same key is composed again.
        itemProvider.Item(index, key)
    }
}

/**
 * The key is checked first, so when both are null the message reads "null key in entry:
 * null=null".
 */
fun checkEntryNotNull(key: Any?, value: Any?) {
    if (key == null) throw NullPointerException("null key in entry: null=$value")
    if (value == null) throw NullPointerException("null value in entry: $key=null")
}


/**
 * Zero passes. For example, -1 with "count" throws IllegalArgumentException "count cannot be
 * negative but was: -1".
 */
fun requireNonNegative(value: Int, fieldName: String) {
    require(value >= 0) { "$fieldName cannot be negative but was: $value" }
}

fun wrapExecutor(executor: Executor): ExecutorCoroutineDispatcherImpl {
    // An executor backed by a dispatcher is wrapped like any other.
    if (executor is DispatcherExecutor) {
        executor
    }
    return ExecutorCoroutineDispatcherImpl(executor)
}

/**
 * Whether it's on LG or Samsung devices.
 */
fun isLgeOrSamsung() = when (Build.MANUFACTURER?.lowercase(Locale.ENGLISH).orEmpty()) {
    "lge", "samsung" -> true
    else -> false
}

/**
 * Matches the exception type by its canonical name string, so this code needs no compile-time
 * reference to that class.
 */
fun isProcessCancelled(
    throwable: Throwable
): Boolean {
    var clazz: Class<*>? = throwable::class.java
    do {
        if (clazz?.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
        // The walk climbs superclasses, so subclasses also match. It stops after Object, whose
        // superclass is null.
        clazz = clazz?.superclass
    } while (clazz != null)
    return false
}


/**
 * A null name, contact id, contact name or initials becomes "-". Both avatar colors pass through
 * unchanged.
 */
fun ProjectEntity.toProjectModel() = Project(
    id = id,

    name = name ?: "-",

    contact = Contact(
        id = contactId ?: "-",

        name = contactName ?: "-",

        avatar = createAvatar(
            contactInitials ?: "-",
            contactAvatarColor,
            contactAvatarTextColor,
            AvatarShape.Rectangle
        )
    )
)


/**
 * The names are joined with one space and not trimmed, so an empty family name leaves a trailing
 * space.
 */
fun SubmitterEntity.toSubmitterModel() = Submitter(
    id = id,
    name = "$givenName $familyName",
    bankAccountIds = bankAccountIds
)


/**
 * Copies each field one by one, with no defaults or conversion.
 */
fun PayrollProfileEntity.toPayrollProfileModel() = PayrollProfile(
    myDetails = MyDetails(
        email = myDetails.email,
        phoneNumber = myDetails.phoneNumber,
        address = myDetails.address,
        dateOfBirth = myDetails.dateOfBirth,
        tfn = myDetails.tfn
    ),
    employmentDetails = EmploymentDetails(
        accountId = employmentDetails.accountId,
        startDate = employmentDetails.startDate,
        fullTime = employmentDetails.fullTime,
    )
)


/**
 * Applies the builder lambda to a new NavArgumentBuilder, then pairs the built argument with name.
 */
fun createFromBuilder(builder: NavArgumentBuilder.() -> Unit, name: String): NamedNavArgument {
    return NamedNavArgument(name, NavArgumentBuilder().apply(builder).build())
}
