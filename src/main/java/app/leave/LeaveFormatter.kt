package app.leave

import android.content.Context
import com.obvedex.payday.R
import app.leave.model.LeaveStatus
import app.dates.DateFormatter
import java.time.LocalDate

/**
 * Утилита-фасад для форматирования данных об отпуске для пользовательского интерфейса.
 *
 * Этот объект-утилита предоставляет методы для преобразования сырых данных домена, таких как
 * диапазоны дат и статусы отпусков, в локализованные, готовые к отображению единицы.
 * Он централизует логику представления для функций, связанных с отпусками, в приложении.
 */
object LeaveFormatter {

    /**
     * Форматирует диапазон дат отпуска в единую, красиво читаемую строку.
     *
     * Метод использует [DateFormatter] для получения компонентов даты,
     * а затем собирает финальную строку в зависимости от того,
     * совпадают ли даты, их месяцы или годы.
     *
     * @param startDate Дата начала отпуска.
     * @param endDate Дата окончания отпуска.
     * @return Отформатированная строка.
     */
    fun formatLeaveDateRange(context: Context, startDate: LocalDate, endDate: LocalDate): String {
        // Branch order matters: each case runs only when the ones above failed, so later cases
        // always see different dates.
        return when {
            // Случай 1: Однодневный отпуск
            startDate.isEqual(endDate) -> {
                // A single day skips the range string and shows one date without a year.
                DateFormatter.formatDate(startDate, includeYear = false)
            }
            // Случай 2: Многодневный отпуск в пределах одного месяца
            DateFormatter.formatMonth(startDate) == DateFormatter.formatMonth(endDate) -> {
                // Only the day is shown for the start, since the shared month comes with the end
                // date.
                val startDay = DateFormatter.formatDay(startDate)
                val endDay = DateFormatter.formatDate(endDate, includeYear = false)
                context.getString(R.string.l_multi_day_format, startDay, endDay)
            }
            // Случай 3: Многодневный отпуск в пределах одного года, но в разных месяцах
            startDate.year == endDate.year -> {
                // The start keeps day and month but no year, since both ends share the year.
                val fullStartDate = DateFormatter.formatDayAndMonth(startDate)
                val fullEndDate = DateFormatter.formatDate(endDate, includeYear = false)
                context.getString(R.string.l_multi_day_format, fullStartDate, fullEndDate)
            }
            // Случай 4: Многодневный отпуск в разных годах
            else -> {
                // Even across years both ends are formatted with includeYear = false.
                val fullStartDate = DateFormatter.formatDate(startDate, includeYear = false)
                val fullEndDate = DateFormatter.formatDate(endDate, includeYear = false)
                context.getString(R.string.l_multi_day_format, fullStartDate, fullEndDate)
            }
        }
    }

    /**
     * Преобразует [LeaveStatus] в соответствующий ресурс строки для локализации.
     *
     * @param status Статус для форматирования.
     * @return Ресурс [Int] строки.
     */
    fun leaveStatusLabelRes(status: LeaveStatus): Int {
        // This when has no else, so a new LeaveStatus value will not compile until it is mapped
        // here.
        return when (status) {
            LeaveStatus.REQUESTED -> R.string.l_leave_status_requested
            LeaveStatus.APPROVED -> R.string.l_leave_status_approved
            LeaveStatus.REJECTED -> R.string.l_leave_status_rejected
            LeaveStatus.NEW -> R.string.l_leave_status_new
            LeaveStatus.SCHEDULED -> R.string.l_leave_status_scheduled
            LeaveStatus.COMPLETED -> R.string.l_leave_status_completed
            LeaveStatus.UNKNOWN -> R.string.l_leave_status_unknown
        }
    }

    /**
     * Возвращает ресурс цвета, соответствующий статусу отпуска.
     *
     * @param status Статус для отображения.
     * @return [Int] ресурс цвета.
     */
    fun leaveStatusColorRes(status: LeaveStatus): Int {
        // Only REQUESTED, APPROVED and REJECTED get their own colour; every other status shares
        // one.
        return when (status) {
            LeaveStatus.REQUESTED -> R.color.yellowLight
            LeaveStatus.APPROVED -> R.color.mintLight
            LeaveStatus.REJECTED -> R.color.redNormal
            LeaveStatus.NEW,
            LeaveStatus.SCHEDULED,
            LeaveStatus.COMPLETED,
            LeaveStatus.UNKNOWN -> R.color.violetExtraLight
        }
    }
}
