/*
 * Defines a fixed palette of Compose colors as a singleton object. Its named fields run by hue,
 * from neutrals through red, orange, yellow, green, teal, cyan, blue, indigo, pink and purple,
 * with init blocks placed between them. Property initializers and init blocks run once, in the
 * order written, the first time anything reads AppColors. After that, each field keeps the same
 * Color for the life of the process.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * A Kotlin object is built during JVM class initialization. Threads that read it at the same time
 * for the first time therefore still see one fully built palette.
 */
object AppColors {
    /**
     * Each literal in this object is above Int.MAX_VALUE, so Kotlin types it as Long. The call
     * therefore resolves to the Color overload that takes a packed ARGB Long rather than the Int
     * one.
     */
    val neutral950 = Color(4278720034)
    val neutral900 = Color(4279250247)
    val neutral800 = Color(4280830055)
    val neutral700 = Color(4282672003)
    val neutral600 = Color(4284184730)
    val neutral400 = Color(4288262343)
    val neutral300 = Color(4290695903)
    val neutral200 = Color(4292667375)
    val neutral100 = Color(4293718774)
    val white = Color(4294967295)
    val redDark = Color(4284748059)

    // Palette entries that are built but not stored.
    init {
        Color(4287437608)
        Color(4289866041)
    }

    /**
     * Fields declared after an init block are still assigned before any code outside the object
     * can read them, because the whole initializer finishes before the first access returns.
     */
    val red = Color(4292620870)
    val redLight = Color(4294937238)
    val redLighter = Color(4294947515)

    init {
        Color(4294958047)
        Color(4294963441)
    }

    val orangeDark = Color(4283180544)

    init {
        Color(4285544960)
        Color(4287908864)
    }

    val orange = Color(4289879040)
    val orangeLight = Color(4294939940)
    val orangeLighter = Color(4294752883)

    init {
        Color(4294894019)
        Color(4294897372)
    }

    val yellowDark = Color(4282526976)

    init {
        Color(4283844609)
        Color(4285685764)
        Color(4287264000)
        Color(4291604229)
    }

    val yellow = Color(4294299648)

    init {
        Color(4294961515)
        Color(4294834126)
    }

    val greenDark = Color(4278204442)

    init {
        Color(4278211110)
        Color(4278217521)
    }

    val green = Color(4278225470)
    val greenBright = Color(4278371674)
    val greenLight = Color(4288534689)

    init {
        Color(4291621071)
        Color(4293392617)
    }

    val tealDark = Color(4279122487)

    init {
        Color(4279127626)
        Color(4279855975)
        Color(4280189051)
        Color(4281321103)
    }

    val tealLight = Color(4283489450)

    init {
        Color(4290966497)
        Color(4292999664)
    }

    val cyanDark = Color(4278335045)

    init {
        Color(4278275685)
        Color(4278479240)
        Color(4279861401)
        Color(4281187036)
    }

    val cyan = Color(4282244346)

    init {
        Color(4290441981)
        Color(4293196542)
    }

    /**
     * The blue range has no init block between its steps. Reordering these lines therefore changes
     * no other statement's place in the initialization sequence.
     */
    val blueDarkest = Color(4278200902)
    val blueDark = Color(4278208890)
    val blueMedium = Color(4278215331)
    val blue = Color(4278221000)
    val blueBright = Color(4279481834)
    val blueLight = Color(4287550457)
    val blueLighter = Color(4291488508)
    val blueLightest = Color(4293392126)
    val indigoDark = Color(4280821862)

    init {
        Color(4281677233)
        Color(4282665946)
        Color(4283982073)
        Color(4288914431)
    }

    val indigoLight = Color(4290888182)

    init {
        Color(4293190907)
        Color(4294111997)
    }

    val pinkDark = Color(4283767597)

    init {
        Color(4286783552)
        Color(4289343832)
        Color(4292489062)
        Color(4294935724)
    }

    val pinkLight = Color(4294947541)

    init {
        Color(4294959347)
        Color(4294963452)
    }

    val purpleDark = Color(4282325318)

    init {
        Color(4285344378)
        Color(4287838371)
        Color(4289808077)
        Color(4293622517)
    }

    val purpleLight = Color(4293638388)

    /**
     * This last block runs after every named field above has been assigned, so a call here could
     * read any of them. As written, each call takes only a literal and assigns no field.
     */
    init {
        Color(4294369530)
        Color(4294701821)
        // This literal equals the one given to neutral950, and later ones here match the literals
        // of blue, blueBright, blueLight and cyan. A Color is an immutable value, so building
        // these again leaves those fields unchanged.
        Color(4278720034)
        Color(4279117629)
        Color(4280367957)
        Color(4291484389)
        Color(4293718774)
        Color(4294967295)
        Color(4292009959)
        Color(4289906130)
        Color(4287407291)
        Color(4284908453)
        Color(4283199122)
        Color(4282343553)
        Color(4281290091)
        Color(4278270304)
        Color(4278221000)
        Color(4279481834)
        Color(4287550457)
        Color(4291487478)
        Color(4278479240)
        Color(4280328897)
        Color(4282244346)
        Color(4288671485)
        Color(4293196542)
        Color(4279990387)
        Color(4280788368)
        Color(4283554985)
        Color(4288148672)
        Color(4292738532)
        Color(4278223420)
        Color(4294940197)
        Color(4293228032)
        Color(4289866041)
        Color(4292620870)
        Color(4293284706)
        Color(4294950854)
        Color(4294959331)
        Color(4283240985)
        Color(4294950854)
        Color(4283969024)
        Color(4294940197)
        Color(4294824870)
        Color(4283972608)
        Color(4294828454)
        Color(4278201877)
        Color(4289123259)
        Color(4279990387)
        Color(4292738532)
        Color(4278479240)
        Color(4293196542)
        Color(4278200902)
        Color(4287550457)
        Color(4280295505)
        Color(4283981790)
        Color(4289572339)
        Color(4282529932)
        Color(4284111590)
        Color(4287269631)
        Color(4289572339)
        Color(4292532982)
        Color(4288754517)
        Color(4288754517)
        Color(4291446641)
        Color(4294927510)
        Color(4294947530)
        Color(4294958568)
        Color(4286263177)
        Color(4289939918)
        Color(4292177384)
        Color(4292518884)
        Color(4293906676)
        Color(4282325318)
        // Once this block returns, initialization of AppColors is complete, and every later read
        // returns the stored fields without running any of these statements again.
        Color(4292518884)
    }
}
