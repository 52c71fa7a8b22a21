/*
 * Pairs two callbacks that ignore their input, where apply returns true and then returns Tasks.f
 * of null, with helpers that build survey colours from two colour strings and join two nullable
 * strings.
 */
package androidx.camera.core.impl

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.toSurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyCustomization

class g_2 : n.a_2<Void?, Boolean>, SuccessContinuation<bg.f_2, Void?> {
    @Throws(Exception::class)
    override fun then(input: bg.f_2?): Task<Void?>
    {
        return Tasks.f(null)
    }

    override fun apply(`object`: Void?): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun a(firstColor: String, secondColor: String): SurveyUiColors {
            return SurveyCustomization(firstColor, secondColor).toSurveyUiColors()
        }

        /**
         * Concatenation writes a null side as the text "null", so b(null, "x") gives "nullx".
         */
        @JvmStatic
        fun b(first: String?, second: String?): String {
            return first + second
        }
    }
}
